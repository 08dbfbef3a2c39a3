/*
 * Extends the sorting model, and through it the action model, with the criteria that decide when a
 * filter applies and to which shops, segments, cuisines, coupons and postal codes. Flags default
 * to off except available and enabled, which default to on. Lists default to empty, but
 * shopCampaigns and displayDaasShops default to null, so callers must tell null apart from empty
 * for those two.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import java.util.ArrayList

open class ApiGeneralFilterModel : ApiGeneralSortingModel() {
     val displayPopularBrands: Boolean = false
     val displayRecentOrderShops: Boolean = false
     val displayNewShops: Boolean = false
     val visibleOnlyWhenShopsFound: Boolean = false
     val available: Boolean = true
     /**
      * enabled is the only flag declared var; every other flag is val.
      */
     var enabled: Boolean = true
    val enabledOnTimeRanges: ArrayList<ApiDailyTimeRange> = arrayListOf()
     val enabledOnWeekDays: ArrayList<String> = arrayListOf()
     val segments: ArrayList<String> = arrayListOf()
     val notEligibleForSegments: ArrayList<String> = arrayListOf()
     val shops: ArrayList<Int> = arrayListOf()
     val ineligibleShops: ArrayList<Int> = arrayListOf()
     val cuisines: ArrayList<String> = arrayListOf()
     val primaryOrSecondaryCuisines: ArrayList<String> = arrayListOf()
     /**
      * beginDate and endDate stay plain strings; nothing here parses them as dates.
      */
     var beginDate: String? = null
     var endDate: String? = null
     val chains: ArrayList<String> = arrayListOf()
     val offerKinds: ArrayList<String> = arrayListOf()
     val shopGroups: ArrayList<String> = arrayListOf()
     val groupings: ArrayList<String> = arrayListOf()
     val shopCampaigns: ArrayList<String>? = null
     val tagIds: ArrayList<String> = arrayListOf()
     val eligibleCouponSynergies: ArrayList<String> = arrayListOf()
     val notEligibleCouponSynergies: ArrayList<String> = arrayListOf()
     val displayDaasShops: Boolean? = null
     val limitResultsToDaas: Boolean = false
     val eligiblePostalCodes: List<String> = listOf()
     val notEligiblePostalCodes: List<String> = listOf()
}
