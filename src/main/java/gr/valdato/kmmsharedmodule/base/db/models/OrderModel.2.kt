/*
 * Defines a Realm-stored order that turns its raw fields into text and yes/no answers for display.
 * The order kind comes from the shipping type string, whether daasInformation or shopOwnerInfo is
 * present, and the confirmed flag, and the address, rating and status helpers all build on these
 * checks. The status label reads shopResponse's status rather than the status field. Price,
 * payment and purchase getters fall back to 0, null or an empty string when their source is
 * missing.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import gr.valdato.kmmsharedmodule.base.logic.order.KmmOrderHelper
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderStatusEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class OrderModel() : EntityModel(), RealmObject {

    @PrimaryKey
    var _id: String = ""

    var shopName: String? = null

    var shopResponse: ShopOrderModel? = null

    /**
     * Kotlin lazy runs getAddressInfo once, on first read, and keeps that text even if the order's
     * fields change later.
     */
    val addressInfo : String? by lazy {

        getAddressInfo(deliveryAddress)

    }

    fun getAddressInfo(address: CartAddressModel?) : String {

        var addressText = ""

        if (address != null) {

            // The branches are tried in order: a DAAS order that is not yet accepted gets only
            // street and area, and any other DAAS order gets the full address. Non-DAAS delivery
            // and custom-shipping orders also get the full address. Any other order shows the
            // shop's address, or the address object's string form when there is no shop response.
            addressText = if (isDaas() && !isAccepted()) {
                address.getFullStreetWithArea()
            } else if (isDaas()) {
                address.geFullAddress()
            } else {
                val shopAddress = if (isDelivery()) {
                    address.geFullAddress()
                } else if (isCustomShipping()) {
                    address.geFullAddress()
                } else {
                    "${shopResponse?.address ?: address}"
                }

                shopAddress

            }

            // The elvis binds tighter than the comparison, so a null estimate counts as 0 and adds
            // nothing. With an eshop order and a 30-minute estimate, the text becomes the address
            // followed by the bracketed estimate for the delivery area.
            if (isEshop() && shopResponse?.minutesEstimation ?: 0 > 0) {
                addressText += " [${
                    localStringProvider.getMinutesEstimation(
                        shopResponse?.minutesEstimation ?: 0,
                        getAreaText()
                    )
                }]"
            }

        }

        return addressText


    }



    /**
     * Returns an empty string when the order has no delivery address. For DAAS orders it uses this
     * order's street plus the cart's estimate and area; for all other orders it returns the cart's
     * readable address.
     */
    fun getCartAddressInfo(cartAddressModel: CartAddressModel) : String {
        return deliveryAddress?.getFullStreetWithArea()?.let {
            if (isDaas()) "$it [${localStringProvider.getMinutesEstimation(cartAddressModel.minutesEstimation, cartAddressModel.area)}]"
            else cartAddressModel.getReadableAddress()
        } ?: ""
    }

    var shopSupermarketGroup: Int? = null

    fun isDaas() : Boolean {
        return daasInformation != null
    }

    fun hasBoxaki() : Boolean {
        return myoBoxakiRedeem
    }

    fun isEshop() : Boolean {
        return shopOwnerInfo != null
    }
    fun  isAccepted() : Boolean {
        return (orderShippingTypeEnum == KmmOrderTypeEnum.DELIVERY || isCustomShipping()) && confirmed
    }

    var status: String? = null

    /**
     * A missing shop response passes an empty string to getStatus.
     */
    val statusEnum : KmmOrderStatusEnum
        get() = KmmOrderStatusEnum.getStatus(shopResponse?.status ?: "")

    fun isAcceptedOrCompleted(): Boolean {
        return statusEnum.isAcceptedOrCompleted()
    }

    fun isRated() : Boolean {
        // An order counts as rated only when its rating is above zero; a missing rating is not rated.
        return (rating ?: 0) > 0
    }

    var updatedAt: Long? = null

    fun isEligibleForRate() = KmmOrderHelper.isEligibleForRate(
        isDaas(), createdAt, minutesEstimate, orderShippingTypeEnum, daasInformation?.deliveredTime, timeslotStart, timeslotEnd
    )

    fun getItemRate(itemId: String) : Int {
        return ratings.firstOrNull { it._id == itemId }?.value ?: 0
    }

    val isPaid: Boolean
        get() {
            // Counts as paid if either the payed flag is set or the status string equals the
            // COMPLETED constant's name.
            return payed || paymentStatus == KmmPaymentStatusEnum.COMPLETED.name
        }


    val hasQrCodeData : Boolean
        get() {
            return qrCodeData?.isNotEmpty() ?: false
        }


    fun isDelivery() : Boolean {
        return KmmOrderTypeEnum.getValue(orderShippingType) == KmmOrderTypeEnum.DELIVERY
    }

    fun isOrderShippingTypePickup(): Boolean = orderShippingTypeEnum == KmmOrderTypeEnum.PICKUP
    var orderType: String? = null
    var orderShippingType: String? = null

    val orderShippingTypeEnum : KmmOrderTypeEnum
        get() = KmmOrderTypeEnum.getValue(orderShippingType)

    val dealsModels: RealmList<DealModel>
        get() {
            return dealsArray
        }

    val discountInfo: String?
        get() {
            // A null totalPrice is treated as 0, and any exception thrown while computing the
            // discount yields null instead of failing.
            return kotlin.runCatching {
                getDiscount(totalPrice ?: 0, totalDiscountPrice).percentageText
            }.getOrElse {
                null
            }
        }

    var timeslotStart: Long = 0
    var timeslotEnd: Long = 0

    fun isCustomShipping() : Boolean = orderShippingTypeEnum == KmmOrderTypeEnum.CUSTOM_SHIPPING

    var tip: Int? = null

    var totalDiscountPrice: Int = 0

    var totalPrice: Int? = null

    var user: UserOrderModel? = null

    var userLoyaltyModel: UserLoyaltyModel? = null

    fun getFormattedCompletedDate() : String {
        // Returns an empty string when completedAt is zero or negative.
        return if (completedAt > 0) Utils.formatMillisecondsToDate(completedAt, "dd MMM yyyy HH:mm") else ""
    }

    fun getFormattedCreatedDate() : String {
        return Utils.formatMillisecondsToDate(createdAt, "dd MMM yyyy HH:mm")
    }

    fun getAreaText() : String = deliveryAddress?.area ?: ""


    /**
     * Builds a new list holding copy() of each product, in the same order.
     */
    fun newOrdersArray()  = arrayListOf<ProductModel>().also { array ->  products.forEach { array.add(it.copy()) } }

    val purchaseCurrency: String?
        get() {
            return this.purchaseLog?.currency
        }

    val purchase: PurchaseModel? get() {
        // Picks the purchase with the latest createdAt; a null or empty list gives null.
        return this.purchases?.let { purchases -> purchases.sortedBy { it.createdAt }.lastOrNull() }
    }


    val purchaseTotalPrice: Int
        get() {
            return this.purchaseLog?.payment?.totalAmount ?: 0
        }

    fun value(stringProvider: StringResourcesProvider) : String {
        // The when has no else, so every status constant must keep its own branch. PIN_ISSUE shows
        // the same text as PENDING.
        return when(statusEnum) {
            KmmOrderStatusEnum.PIN_ISSUE -> stringProvider.orderStatusPENDING
            KmmOrderStatusEnum.CONFIRMED -> stringProvider.orderStatusCONFIRMED
            KmmOrderStatusEnum.PENDING -> stringProvider.orderStatusPENDING
            KmmOrderStatusEnum.REJECTED -> stringProvider.orderStatusREJECTED
            KmmOrderStatusEnum.PREPARING -> stringProvider.orderStatusPREPARING
            KmmOrderStatusEnum.READY_ON_PICKUP -> stringProvider.orderStatusREADY_ON_PICKUP
            KmmOrderStatusEnum.ON_DELIVERY -> stringProvider.orderStatusON_DELIVERY
            KmmOrderStatusEnum.CANCEL -> stringProvider.orderStatusCANCEL
            KmmOrderStatusEnum.COMPLETED -> stringProvider.orderStatusCOMPLETED
        }
    }


}
