/*
 * Holds one contest object decoded from JSON by kotlinx.serialization, with each property bound to
 * its JSON key by @SerialName. Every property is nullable and starts as null, and its setter is
 * private, so the serializer fills the values and other code can only read them.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, a key missing from the JSON leaves that property null
 * instead of failing decoding.
 */
@Serializable
class ApiContestResponse : ApiGeneralFilterResponse() {
    /**
     * The JSON key "_id" is renamed to the Kotlin name id.
     */
    @SerialName("_id")
    var id: String? = null
        private set

    @SerialName("title")
    var title: String? = null
        private set

    @SerialName("slug")
    var slug: String? = null
        private set

    @SerialName("expirationDate")
    var expirationDate: String? = null
        private set

    /**
     * The three description lists keep the JSON array order of their text items.
     */
    @SerialName("description")
    var description: ArrayList<ApiTextResponse>? = null
        private set

    @SerialName("wonDescription")
    var wonDescription: ArrayList<ApiTextResponse>? = null
        private set

    @SerialName("expiredContestDescription")
    var expiredContestDescription: ArrayList<ApiTextResponse>? = null
        private set

    /**
     * Both colors and the two images decode from nested JSON objects into their own response
     * types.
     */
    @SerialName("backgroundColor")
    var backgroundColor: ApiColorResponse? = null
        private set

    @SerialName("textColor")
    var textColor: ApiColorResponse? = null
        private set

    @SerialName("externalContestId")
    var externalContestId: Long? = null
        private set

    @SerialName("detailsHasLightStatusBar")
    var detailsHasLightStatusBar: Boolean? = null
        private set

    @SerialName("termsUrl")
    var termsUrl: String? = null
        private set

    @SerialName("shareImage")
    var shareImage: String? = null
        private set

    @SerialName("mobileImage")
    var mobileImage: ApiImageResponse? = null
        private set

    @SerialName("detailsImageMobile")
    var detailsImageMobile: ApiImageResponse? = null
        private set
}
