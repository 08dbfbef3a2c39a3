/*
 * Realm-persisted record of one store offer: its discount, pricing, timing, coupon and loyalty
 * settings, keyed by _id and holding a list of StoreOfferGroupModel groups. Apart from one derived
 * flag, it only stores values for other code to read and write.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.toNegative
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class StoreOfferDetailsModel : RealmObject {
    var offerTitle: String? = null
    var company: String? = null
    var percentageDiscount: Int = 0
    var preOfferPrice: Int = 0
    var specialOfferType: String? = null
    var mobileSticker: String? = null
    var endDate: Long? = null
    var isSynergy: Boolean = false
    var synergyLabel: String? = null
    var isSpecialOffer: Boolean = false
    var overridesMinimumOrderPrice: Boolean = false
    var extraIngredientsHavePercentageDiscount: Boolean = false
    var collectionType: Int = 0

    @PrimaryKey
    var _id: String = ""
    var shopId: Int = 0
    var groups: RealmList<StoreOfferGroupModel> = realmListOf()
    var isPlusOne: Boolean = false
    var showEndDate: Boolean = false
    var couponType: String? = null
    var needsCouponToRedeem: Boolean = false
    var boxEventType: String = ""
    var isEligibleForMyoBoxaki: Boolean? = false

    var loyaltyRuleStepInEuroForRedemption: Int = 1.toNegative()

    var loyaltyPointsToRedeem: Int = 1.toNegative()

    /**
     * True only for positive values: 15 gives true, while 0 or any negative gives false.
     */
    val isPercentageDiscount: Boolean get() = percentageDiscount > 0

    /**
     * Realm Kotlin needs a no-argument constructor to create instances when reading objects back.
     */
    constructor()
}
