/*
 * Holds one set of filter settings as a Realm object embedded in a parent: on/off flags, time
 * ranges, and string or shop-id lists, many paired as eligible and not eligible, plus optional
 * begin and end date strings. Only couponSynergiesToShow is derived, rebuilt from two of those
 * lists on each read.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class GeneralFilterModel : EmbeddedRealmObject {
    /**
     * Both of these flags default to true.
     */
    var available: Boolean = true
    var enabled: Boolean = true
    var enabledOnTimeRanges: RealmList<DailyTimeRangeModel> = realmListOf()
    var enabledOnWeekDays: RealmList<String> = realmListOf()
    var segments: RealmList<String> = realmListOf()
    var notEligibleForSegments: RealmList<String> = realmListOf()
    var beginDate: String? = null
    var endDate: String? = null
    var shops: RealmList<Int> = realmListOf()
    var ineligibleShops: RealmList<Int> = realmListOf()
    var visibleOnlyWhenShopsFound: Boolean = false
    var cuisines: RealmList<String> = realmListOf()
    var primaryOrSecondaryCuisines: RealmList<String> = realmListOf()
    var chains: RealmList<String> = realmListOf()
    var shopCampaigns: RealmList<String> = realmListOf()
    var offerKinds: RealmList<String> = realmListOf()
    var shopGroups: RealmList<String> = realmListOf()
    var tagIds: RealmList<String> = realmListOf()
    var groupings: RealmList<String> = realmListOf()
    var eligibleCouponSynergies: RealmList<String> = realmListOf()
    var notEligibleCouponSynergies: RealmList<String> = realmListOf()
    var eligiblePostalCodes: RealmList<String> = realmListOf()
    var notEligiblePostalCodes: RealmList<String> = realmListOf()
    var limitResultsToDaas: Boolean = false
    var displayPopularBrands: Boolean = false
    var displayNewShops: Boolean = false
    var displayRecentOrderShops: Boolean = false
    var displayDaasShops: Boolean = false
    /**
     * Eligible synergies minus those also listed as not eligible, kept in eligible order with
     * duplicates; e.g. eligible [A, B, A] and not eligible [B] give [A, A]. It has no backing
     * field, so it is computed on every read and is not stored.
     */
    val couponSynergiesToShow: List<String>
        get() {
            val couponSynergiesToShow = arrayListOf<String>()
            this.eligibleCouponSynergies.forEach {
                if (!notEligibleCouponSynergies.contains(it)) {
                    couponSynergiesToShow.add(it)
                }
            }
            return couponSynergiesToShow
        }
}
