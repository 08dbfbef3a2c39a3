/*
 * Holds deserialized filter settings (date bounds, on/off flags, and include and exclude lists of
 * shops, cuisines, segments, coupon synergies and postal codes) on top of the fields inherited
 * from ApiGeneralSortingResponse. Every property has a default, so kotlinx.serialization treats
 * each key as optional and uses the default when it is missing.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
open class ApiGeneralFilterResponse : ApiGeneralSortingResponse() {

    /**
     * Dates stay raw strings; nothing here parses or checks their format.
     */
    val beginDate: String? = null

    val endDate: String? = null

    val available: Boolean = true

    val enabled: Boolean = true

    /**
     * Unlike the other flags this is nullable, so an absent value stays distinguishable from an
     * explicit false.
     */
    val displayDaasShops: Boolean? = null

    val limitResultsToDaas: Boolean = false

    val visibleOnlyWhenShopsFound: Boolean = false

    val displayNewShops: Boolean = false

    val displayPopularBrands: Boolean = false

    val displayRecentOrderShops: Boolean = false

    val enabledOnTimeRanges: List<ApiDailyTimeRangeResponse> = emptyList()

    val enabledOnWeekDays: List<String> = emptyList()

    val segments: List<String> = emptyList()

    val notEligibleForSegments: List<String> = emptyList()

    val shops: List<Int> = emptyList()

    val ineligibleShops: List<Int> = emptyList()

    val cuisines: List<String> = emptyList()

    val primaryOrSecondaryCuisines: List<String> = emptyList()

    val chains: List<String> = emptyList()

    /**
     * Defaults to null while the other lists default to empty, so a missing key differs from an
     * empty list.
     */
    val shopCampaigns: List<String>? = null

    val offerKinds: List<String> = emptyList()

    val shopGroups: List<String> = emptyList()

    val groupings: List<String> = emptyList()

    val tagIds: List<String> = emptyList()

    val eligibleCouponSynergies: List<String> = emptyList()

    val notEligibleCouponSynergies: List<String> = emptyList()

    val eligiblePostalCodes: List<String> = emptyList()

    val notEligiblePostalCodes: List<String> = emptyList()
}
