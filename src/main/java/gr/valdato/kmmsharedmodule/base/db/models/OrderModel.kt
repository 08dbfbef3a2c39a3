/*
 * Defines a Realm-persisted order record that extends EntityModel and holds order, shop, loyalty
 * and delivery fields, plus read-only values derived from them. The acceptance time is read from
 * the shop response's status history. The loading placeholder index depends on the DAAS data and
 * the shipping type. The product summary lines are built from the products and offers lists
 * through a localized string resource.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderStatusEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

class OrderModel: EntityModel(), RealmObject {

    // Time the shop accepted the order, or 0 if it has no ACCEPTED entry in its status history
    val acceptDate: Long
        get() = shopResponse?.statusHistory
            ?.firstOrNull { it.statusEnum == KmmOrderStatusEnum.ACCEPTED }
            ?.changedAt ?: 0L

    /**
     * Index of the last placeholder row while loading: 10 only for orders that are both DAAS and
     * delivery, otherwise 2.
     */
    val lastShimmerActivePosition: Int
        get() = if (daasInformation != null && KmmOrderTypeEnum.getValue(orderShippingType) == KmmOrderTypeEnum.DELIVERY) 10 else 2

    /**
     * Builds one localized line per item, products first and then offers, each formatted with its
     * quantity and name; product names pass through getOrEmpty while offer names are passed as
     * they are. Returns an empty list when both lists are empty.
     */
    fun getAllProductsQuantityAndName(): ArrayList<String?>{
        // This local list shadows the products property, so the loops below reach the stored lists
        // through this.
        val products: ArrayList<String?> = arrayListOf()

        this.products.forEach {
            products.add(getStringRes(MR.strings.order_history_cart_item_text, it.quantity, it.name.getOrEmpty()))
        }

        this.offers.forEach {
            products.add(getStringRes(MR.strings.order_history_cart_item_text, it.quantity, it.name))
        }
        return products
    }

    var minutesEstimate: Int? = null

    var timeslotStart: Long = 0L

    var timeslotEnd: Long = 0L

    var products: RealmList<ProductOrderModel> = realmListOf()

    var offers: RealmList<ProductOfferOrderModel> = realmListOf()

    var redeemPoints: Boolean = false

    var loyaltyRedemptionStatus: String? = "NONE"

    var userLoyaltyModel: UserLoyaltyModel? = null

    var myoBoxakiRedeem: Boolean = false

    var myoBoxakiEuroDiscountToRedeem: Int = 0

    var badgeEligible: Boolean = true

    var loyaltyCollectionStatus: String? = ""

    var integratorLoyalty: IntegratorLoyaltySMModel? = null

    var sample: SampleModel? = null

    var deliveryFeeReceipt: String? = null

    /**
     * Defaults to the delivery type value; lastShimmerActivePosition maps it back through
     * KmmOrderTypeEnum.getValue to decide between 10 and 2.
     */
    var orderShippingType: String = KmmOrderTypeEnum.DELIVERY.value
        set(orderShippingType) {
            field = orderShippingType
        }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ Properties ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    var _id: String = ""

    var status: String? = null

    var donation: Int? = null

    var tip: Int? = null

    // datetime timestamp
    var createdAt: Long? = null

    var user: UserOrderModel? = null

    var friendlyId: String? = null

    // datetime timestamp
    var updatedAt: Long? = null

    /**
     * Source of acceptDate: its status history is searched for the first ACCEPTED entry, and a
     * null response yields 0.
     */
    var shopResponse: ShopOrderModel? = null

    var shopId: String? = null

    var shopName: String? = null

    var shopImage: KmmImageModel? = null

    var shopCollectionType: Int? = null

    var shopSupermarketGroup: Int? = null

    var paymentType: String? = null

    var totalPrice: Int? = null

    var totalDiscountPrice: Int = 0

    var daasInformation: DaasInformationModel? = null

    var isHidden: Boolean = false

    var rating: Int? = null
}
