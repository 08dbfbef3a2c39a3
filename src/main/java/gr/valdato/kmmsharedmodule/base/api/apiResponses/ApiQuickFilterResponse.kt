/*
 * Holds one quick filter decoded from JSON by kotlinx.serialization. Every property is nullable,
 * defaults to null and has a private setter, so values arrive only through decoding, and any key
 * missing from the payload stays null. Nested images, sortings, ranges and versions are decoded
 * through their own response types.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ApiQuickFilterResponse(): ApiGeneralFilterResponse() {

    /**
     * The JSON key "_id" is read into id, while every other property uses its own name as the key.
     */
    @SerialName("_id")
    var id : String? = null
        private set

    var title : String? = null
        private set

    var image: ApiImageResponse? = null
        private set

    var type : String? = null
        private set

    /**
     * These id lists stay null, not empty, when the key is absent, so readers must handle both
     * cases.
     */
    var promoCampaigns : ArrayList<String>? = null
        private set

    var offerTypes : ArrayList<String>? = null
        private set

    var tasteIds : ArrayList<String>? = null
        private set

    var shopIds : ArrayList<String>? = null
        private set

    /**
     * A null here means the key was absent, which is distinct from an explicit false.
     */
    var visibleInMainView : Boolean? = null
        private set

    var mainViewImage : ApiImageResponse? = null
        private set

    var showBadge : Boolean? = null
        private set

    var shopsLimit: Int? = null
        private set

    var mainViewPosition : Int? = null
        private set

    var mainViewSorting : ArrayList<ApiSortingResponse>? = null
        private set

    var slug: String? = null
        private set

    var mobileImage: ApiImageResponse? = null
        private set

    var minimumShopsNumber: Int? = null
        private set

    var mainViewSortingPerDay: ArrayList<ApiSortingResponse>? = null
        private set

    var mainViewDefaultPosition: Int? = null
        private set

    var mainViewMobileImage: ApiImageResponse? = null
        private set

    var ranges: ArrayList<ApiSectionRangeResponse>? = null
        private set

    var minimumSupportedVersion: ApiSupportedVersionResponse? = null
        private set

    var maximumSupportedVersion: ApiSupportedVersionResponse? = null
        private set
}
