/*
 * Holds one reward as the API sends it and as kotlinx.serialization decodes it, with nested image,
 * skin and barcode-encoding payloads. Every property is nullable, so a JSON null decodes without
 * failing.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiRewardResponse(
    @SerialName("_id")
    val id: String?,
    val name: String?,
    val shortDescription: String?,
    val longDescription: String?,
    val claimInstructions: String?,
    val loyaltyPointsToRedeem: Int?,
    val startDate: Long?,
    val endDate: Long?,
    val megabytesReward: Int?,
    val durationDays: Int?,
    val enabled: Boolean?,
    val available: Boolean?,
    val bundleId: Int?,
    val terms: String?,
    @SerialName("giftcardInstructions")
    val giftCardInstructions: String?,
    val image: ApiImageResponse?,
    @SerialName("giftcardImage")
    val giftCardImage: ApiImageResponse?,
    val mobileImage: ApiImageResponse?,
    val minimumOrderPrice: Int?,
    val position: Int?,
    val triggeredByClient: Boolean?,
    val segments: ArrayList<String>?,
    val skins: ArrayList<ApiRewardSkinResponse>?,
    val encoding: ApiBarCodeEncodingResponse?
)
