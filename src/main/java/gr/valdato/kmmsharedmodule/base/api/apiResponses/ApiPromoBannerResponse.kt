/*
 * Describes a promotional banner decoded by kotlinx.serialization from an API payload, adding its
 * own fields to those inherited from ApiGeneralFilterResponse. Every property defaults to null, so
 * a key missing from the payload decodes without error and leaves that field null. The private
 * setters let outside code read the decoded values but not change them.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ApiPromoBannerResponse : ApiGeneralFilterResponse() {
    /**
     * Reads the payload's "_id" key; every other property uses its Kotlin name as its key.
     */
    @SerialName("_id")
    var id: String? = null
        private set

    var mobileImage: ApiImageResponse? = null
        private set

    var detailsMobileImage: ApiImageResponse? = null
        private set

    var detailsTitle: String? = null
        private set

    var slug: String? = null
        private set

    /**
     * The flags are nullable, so an absent key (null) stays distinct from an explicit false.
     */
    var isLandingPageOnly: Boolean? = null
        private set

    var opensAutomatically: Boolean? = null
        private set

    var detailsDescription: ApiAttributedTextResponse? = null
        private set

    var buttonTitle: String? = null
        private set

    /**
     * A null list means the key was absent or null, while an empty JSON array decodes to an empty
     * list.
     */
    var areas: ArrayList<ApiAreaResponse>? = null
        private set

    var coupon: ApiPromoBannerCouponResponse? = null
        private set

    var triggersActionAutomatically: Boolean? = null
        private set

    var onlyForNewUsers: Boolean? = null
        private set

    var title: String? = null
        private set

    var description: String? = null
        private set

    var image: ApiImageResponse? = null
        private set

    var detailsDescriptionTexts: ArrayList<ApiTextResponse>? = null
        private set

    var detailsImage: ApiImageResponse? = null
        private set

    var detailsHasLightStatusBar: Boolean? = null
        private set

    var synergyTitle: String? = null
        private set

    var shopIds: ArrayList<String>? = null
        private set

    var tasteIds: ArrayList<String>? = null
        private set

    var cuisineIds: ArrayList<String>? = null
        private set

    var minimumSupportedVersion: ApiSupportedVersionResponse? = null
        private set

    var positioning: ApiPositionResponse? = null
        private set
}
