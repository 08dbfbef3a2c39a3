/*
 * Notification response that extends StatusResponse with recovery data and pending verifications.
 * Both are mapped through Gson @SerializedName keys that match the property names. The nested data
 * classes are plain value holders and get equals, hashCode and copy.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

import com.google.gson.annotations.SerializedName

class ApiNotificationsResponse : StatusResponse() {

    /**
     * The explicit key keeps the JSON name fixed even if the Kotlin property is renamed.
     */
    @SerializedName("recoveryData")
    var recoveryData: ApiRecoveryNotificationsModel? = null

    @SerializedName("pendingActions")
    var pendingActions: ApiPendingActions? = null

    /**
     * Because every parameter has a default, Kotlin also generates a no-argument constructor for
     * this class.
     */
    data class ApiPendingActions(
            @SerializedName("verifications")
            var verifications: ArrayList<ApiVerification>? = null
    )

    /**
     * One pending verification, giving its contact, channel, flow, type and an expired flag; each
     * field is null when unset.
     */
    data class ApiVerification(
            @SerializedName("contact")
            var contact: String? = null,
            @SerializedName("channel")
            var channel: String? = null,
            @SerializedName("flow")
            var flow: String? = null,
            @SerializedName("type")
            var type: String? = null,
            @SerializedName("expired")
            var expired: Boolean? = null
    )

    /**
     * Recovery screen flags (show, verified, skippable) stay nullable, so a missing value is not
     * treated as false.
     */
    data class ApiRecoveryNotificationsModel(
            @SerializedName("showVerifyScreen")
            var showVerifyScreen: Boolean? = null,
            @SerializedName("verified")
            var verified: Boolean? = null,
            @SerializedName("skippable")
            var skippable: Boolean? = null
    )
}
