/*
 * Holds one contest decoded from API JSON by kotlinx.serialization, adding contest fields to those
 * inherited from ApiGeneralFilterResponse. Each property defaults to null and has a private
 * setter, so values arrive only through decoding, and a key missing from the JSON leaves its
 * property null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ApiContestResponse : ApiGeneralFilterResponse() {

    /**
     * Maps the JSON key "_id" onto id.
     */
    @SerialName("_id")
    var id: String? = null
        private set
    var title: String? = null
        private set
    var slug: String? = null
        private set
    var expirationDate: String? = null
        private set
    /**
     * Each description field holds a list of text entries, and is null rather than empty when its
     * key is absent.
     */
    var description: ArrayList<ApiTextResponse>? = null
        private set
    var wonDescription: ArrayList<ApiTextResponse>? = null
        private set
    var expiredContestDescription: ArrayList<ApiTextResponse>? = null
        private set
    var backgroundColor: ApiColorResponse? = null
        private set
    var textColor: ApiColorResponse? = null
        private set
    var externalContestId: Long? = null
        private set
    var detailsHasLightStatusBar: Boolean? = null
        private set
    var termsUrl: String? = null
        private set
    var shareImage: String? = null
        private set
    var mobileImage: ApiImageResponse? = null
        private set
    var detailsImageMobile: ApiImageResponse? = null
        private set
}
