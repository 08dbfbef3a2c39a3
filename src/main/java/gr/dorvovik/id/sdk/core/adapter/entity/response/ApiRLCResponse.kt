/*
 * Gson-parsed response adding a list of RLC tokens to the StatusResponse fields, each token
 * holding a guid, msisdn and creation date.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

import com.google.gson.annotations.SerializedName

class ApiRLCResponse : StatusResponse() {

    @SerializedName(value = "rlcList")
    var rlcList: List<RlcToken>? = null

    data class RlcToken(
        @SerializedName(value = "guid")
        var guid: String? = null,

        @SerializedName(value = "msisdn")
        var msisdn: String? = null,

        @SerializedName(value = "creationDate")
        var creationDate: String? = null
    )
}
