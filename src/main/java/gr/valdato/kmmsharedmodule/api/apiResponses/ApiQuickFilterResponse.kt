package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSortingPerDayResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a payload that omits any key still deserializes;
 * callers must null-check each value. The properties are read-only, so values come only from decoding.
 */
@Serializable
class ApiQuickFilterResponse : ApiGeneralFilterResponse() {
    /**
     * The JSON key is "_id", not "id"; renaming this annotation breaks the mapping and leaves id
     * null.
     */
    @SerialName("_id")
    val id: String? = null
    val title: String? = null
    val image: ApiImageResponse? = null
    val type: String? = null
    val promoCampaigns: ArrayList<String>? = null
    val offerTypes: ArrayList<String>? = null
    val tasteIds: ArrayList<String>? = null
    val shopIds: ArrayList<String>? = null
    val visibleInMainView: Boolean? = null
    val mainViewImage: ApiImageResponse? = null
    val showBadge: Boolean? = null
    val shopsLimit: Int? = null
    val mainViewPosition: Int? = null
    /**
     * Holds the same element type as mainViewSortingPerDay, but the two are read from separate
     * keys.
     */
    val mainViewSorting: ArrayList<ApiSortingPerDayResponse>? = null
    val slug: String? = null
    val mobileImage: ApiImageResponse? = null
    val minimumShopsNumber: Int? = null
    val mainViewSortingPerDay: ArrayList<ApiSortingPerDayResponse>? = null
    val mainViewDefaultPosition: Int? = null
    val mainViewMobileImage: ApiImageResponse? = null
    val ranges: ArrayList<ApiSectionRangeResponse>? = null
    val minimumSupportedVersion: ApiSupportedVersionResponse? = null
    val maximumSupportedVersion: ApiSupportedVersionResponse? = null
}
