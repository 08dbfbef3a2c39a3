/*
 * Defines the Realm-stored record of a placed order, holding shop details, pricing, timing,
 * loyalty and redemption state, line items and offers, and links to related user, shop-response
 * and delivery objects.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

open class OrderModel : EntityModel(), RealmObject {
    /**
     * Realm primary keys must be unique, so each order needs a distinct _id set before insert; the
     * empty-string default collides on a second insert.
     */
    @PrimaryKey
    var _id: String = ""

    var friendlyId: String? = ""

    var shopName: String? = ""

    var shopImage: KmmImageModel? = null

    var shopCollectionType: Int? = 0

    var shopSupermarketGroup: Int? = 0

    /**
     * Indexed so Realm queries that filter orders by shop can use the index instead of scanning
     * every order.
     */
    @Index
    var shopId: String? = ""

    var paymentType: String? = null

    var totalPrice: Int? = 0

    var totalDiscountPrice: Int = 0

    var updatedAt: Long? = null

    var createdAt: Long? = 0

    var status: String? = null

    var minutesEstimate: Int? = 0

    var timeslotStart: Long = 0

    var timeslotEnd: Long = 0

    /**
     * Starts as an empty Realm list rather than null, so callers can append items directly.
     */
    var products: RealmList<ProductOrderModel> = realmListOf()

    var offers: RealmList<ProductOfferOrderModel> = realmListOf()

    var redeemPoints: Boolean = false

    var loyaltyRedemptionStatus: String? = null

    var userLoyaltyModel: UserLoyaltyModel? = null

    var myoBoxakiRedeem: Boolean = false

    var myoBoxakiEuroDiscountToRedeem: Int = 0

    var badgeEligible: Boolean = false

    var loyaltyCollectionStatus: String = ""

    var integratorLoyalty: IntegratorLoyaltySMModel? = null

    var sample: SampleModel? = null

    var donation: Int? = 0

    var tip: Int? = 0

    var shopResponse: ShopOrderModel? = null

    var daasInformation: DaasInformationModel? = null

    var isHidden: Boolean = false

    var deliveryFeeReceipt: String? = null

    var orderShippingType: String = ""

    var user: UserOrderModel? = null

    var rating: Int? = 0
}
