/*
 * Holds filter criteria that kotlinx.serialization decodes on top of the inherited sorting fields;
 * no property can be reassigned from outside the class, and each keeps its initializer value when
 * its key is missing from the input.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
open class ApiGeneralFilterResponse : ApiGeneralSortingResponse() {
    // Common Sorting Filters
    var beginDate: String? = null
        private set
    var endDate: String? = null
        private set
    /**
     * Both default to true, so input that omits them yields an available, enabled filter.
     */
    val available: Boolean = true
    val enabled: Boolean = true

    /**
     * Nullable, unlike limitResultsToDaas, so an absent key stays distinguishable from false.
     */
    var displayDaasShops: Boolean? = null
        private set
    var limitResultsToDaas = false
        private set

    //List Filters
    var visibleOnlyWhenShopsFound = false
        private set
    var displayNewShops = false
        private set
    var displayPopularBrands = false
        private set
    var displayRecentOrderShops = false
        private set
    /**
     * Lists start empty rather than null, so callers can iterate them without null checks.
     */
    val enabledOnTimeRanges = ArrayList<ApiDailyTimeRangeResponse>()
    val enabledOnWeekDays = ArrayList<String>()
    val segments = ArrayList<String>()
    val notEligibleForSegments = ArrayList<String>()
    val shops = ArrayList<Int>()
    val ineligibleShops = ArrayList<Int>()
    val cuisines = ArrayList<String>()
    val primaryOrSecondaryCuisines = ArrayList<String>()
    val chains = ArrayList<String>()
    /**
     * The only nullable list, so null means the key was absent, unlike an empty list.
     */
    var shopCampaigns: ArrayList<String>? = null
        private set
    val offerKinds = ArrayList<String>()
    val shopGroups = ArrayList<String>()
    val groupings = ArrayList<String>()
    val tagIds = ArrayList<String>()
    val eligibleCouponSynergies = ArrayList<String>()
    val notEligibleCouponSynergies = ArrayList<String>()
}
