package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSortingPerDayResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a payload that omits any key still deserializes;
 * callers must null-check each value. The setters are private, so values come only from decoding.
 */
@Serializable
class ApiQuickFilterResponse : ApiGeneralFilterResponse() {
    /**
     * The JSON key is "_id", not "id"; renaming this annotation breaks the mapping and leaves id
     * null.
     */
    @SerialName("_id")
    var id: String? = null
        private set
    var title: String? = null
        private set
    var image: ApiImageResponse? = null
        private set
    var type: String? = null
        private set
    var promoCampaigns: ArrayList<String>? = null
        private set
    var offerTypes: ArrayList<String>? = null
        private set
    var tasteIds: ArrayList<String>? = null
        private set
    var shopIds: ArrayList<String>? = null
        private set
    var visibleInMainView: Boolean? = null
        private set
    var mainViewImage: ApiImageResponse? = null
        private set
    var showBadge: Boolean? = null
        private set
    var shopsLimit: Int? = null
        private set
    var mainViewPosition: Int? = null
        private set
    /**
     * Holds the same element type as mainViewSortingPerDay, but the two are read from separate
     * keys.
     */
    var mainViewSorting: ArrayList<ApiSortingPerDayResponse>? = null
        private set
    var slug: String? = null
        private set
    var mobileImage: ApiImageResponse? = null
        private set
    var minimumShopsNumber: Int? = null
        private set
    var mainViewSortingPerDay: ArrayList<ApiSortingPerDayResponse>? = null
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
