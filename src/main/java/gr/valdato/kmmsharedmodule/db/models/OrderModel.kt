/*
 * Persisted order record: stored fields hold the order's data from the shop and delivery side, and
 * the @Ignore getters work out status and view flags from them. Status comes from shopResponse
 * (its status and statusHistory), delivery data from daasInformation, and the shipping mode from
 * the orderShippingType string parsed into KmmOrderTypeEnum. The timing checks pass these values
 * to KmmOrderHelper. isPrevious is built from isAcceptedOrCompleted, isScheduled and isSoon, so
 * changing any of those changes it too. Nothing is cached: each getter reads the current field
 * values, and isScheduled also reads the current time.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderHelper
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

open class OrderModel : EntityModel(), RealmObject{
    /**
     * Primary key, so each stored order needs a distinct _id; it starts as an empty string until
     * assigned.
     */
    @PrimaryKey
    var _id : String = ""
    var createdAt: Long? = null
    var updatedAt: Long? = null
    var status: String? = null
    var products: RealmList<ProductOrderModel> = realmListOf()
    var offers: RealmList<ProductOfferOrderModel> = realmListOf()
    var totalPrice: Int? = null
    var totalDiscountPrice: Int = 0
    var shopImage                   : KmmImageModel?        = null
    var shopName: String? = null
    var daasInformation : DaasInformationModel? = null
    /**
     * Shipping mode kept as a raw string, defaulting to the DELIVERY value; isDelivery, isTakeAway
     * and orderShippingTypeEnum parse it again on every read.
     */
    var orderShippingType : String = KmmOrderTypeEnum.DELIVERY.value
    private val orderShippingTypeEnum get() = KmmOrderTypeEnum.getValue(orderShippingType)

    var paymentType: String? = null
    var minutesEstimate: Int? = null
    /**
     * Indexed so that queries by shop can use the index.
     */
    @Index
    var shopId: String? = null
    /**
     * Timeslot bounds default to 0, and isScheduled needs timeslotStart above 0, so an order with
     * no timeslot is never scheduled.
     */
    var timeslotStart : Long = 0
    var timeslotEnd : Long = 0
    var friendlyId      : String? = null
    var shopResponse : ShopOrderModel? = null
    var donation = null as Int?

    var integratorLoyalty : IntegratorLoyaltySMModel? = null
    var sample: SampleModel? = null

    /**
     *  	returns the order's acceptDate.
     *  	Else returns 0
     */
    val acceptDate: Long
        get() {
            // Takes the first ACCEPTED entry in statusHistory order, so any later ACCEPTED entry
            // is ignored.
            val shopOrderModel = shopResponse?.statusHistory?.find { it.getStatusEnum() == KmmOrderStatusEnum.ACCEPTED  }
            return shopOrderModel?.changedAt ?: 0L
        }

    val dateDayLevel : Long?
        get() = this.createdAt

    /**
     * Builds a new list on every read, with product lines first and then offer lines; a null
     * product name becomes empty through getOrEmpty.
     */
    val allProductsQuantityAndName: ArrayList<String>
        get() {
            val s = arrayListOf<String>()
            products.forEach { s.add(getStringRes(MR.strings.order_history_cart_item_text, it.quantity, it.name.getOrEmpty()))}
            offers.forEach { s.add(getStringRes(MR.strings.order_history_cart_item_text, it.quantity, it.name))}
            return s
        }
    /**
     * Indicates the number of active progress bars in order analysis view.
     */
    val lastShimmerActivePosition : Int
        get() {
            return if (isDaas && isDelivery) 10 else 2
        }

    /**
     * Indicates the number of progress bars in order analysis view.
     */
    val numOfProgressBars : Int
        get() {
            return if (isDaas && isDelivery) 4 else 2
        }

    var rating : Int? = null
    var badgeEligible : Boolean = true

    var isHidden: Boolean = false


    var shopCollectionType          : Int?  = null
    var shopSupermarketGroup        : Int?  = null

    var userLoyaltyModel : UserLoyaltyModel? = null



    /**
     * Reads shopResponse.status, not the order's own status field; when shopResponse is null an
     * empty string is passed to getStatus.
     */
    @Ignore
    val statusEnum: KmmOrderStatusEnum
        get() {
            return KmmOrderStatusEnum.getStatus(shopResponse?.status ?: "")
        }

    @Ignore
    val isAcceptedOrCompleted: Boolean
        get() {
            return statusEnum.isAcceptedOrCompleted()
        }

    @Ignore
    val isDaas: Boolean
        get() {
            // True for any non-null daasInformation, whatever it contains.
            return daasInformation != null
        }

    @Ignore
    val isDelivery: Boolean
        get() {
            return KmmOrderTypeEnum.getValue(orderShippingType) == KmmOrderTypeEnum.DELIVERY
        }

    @Ignore
    val isEligibleForRate: Boolean
        get() {
            // Passes createdAt as acceptedAt, while isEligibleToShowAtMainView passes acceptDate
            // taken from statusHistory.
            return KmmOrderHelper.isEligibleForRate(
                isDaas = isDaas,
                acceptedAt = createdAt,
                minutesEstimate = minutesEstimate,
                shippingType = orderShippingTypeEnum,
                shippedTime = daasInformation?.deliveredTime,
                timeslotStart = timeslotStart,
                timeslotEnd = timeslotEnd,
            )
        }

    @Ignore
    val isEligibleToShowAtMainView : Boolean
        get() {
            val status = daasInformation?.statusEnum
            return KmmOrderHelper.isEligibleForMainView(
                isAcceptedOrCompleted = isAcceptedOrCompleted,
                isDaas = isDaas,
                acceptedAt = acceptDate,
                deliveryETA = daasInformation?.deliveryETA,
                minutesEstimate = minutesEstimate,
                shippingType = orderShippingTypeEnum,
                timeslotStart = timeslotStart,
                timeslotEnd = timeslotEnd,
                daasStateEnum = status,
                daasShippedTime = daasInformation?.deliveredTime,
            )
        }

    @Ignore
    val isPending: Boolean
        get() {
            return statusEnum.isPending()
        }

    @Ignore
    val isPrevious: Boolean
        get() {
            // isSoon equals isEligibleToShowAtMainView, so an order shown in the main view is
            // never previous.
            return isAcceptedOrCompleted && !isScheduled && !isSoon
        }

    @Ignore
    val isScheduled: Boolean
        get() {
            // Example: a timeslotStart of 10,000,000 ms gives a cutoff of 10,000,000 - 1,800,000 =
            // 8,200,000. The order counts as scheduled while the current time is at most that
            // cutoff, or at any time while its status is PENDING.
            return timeslotStart > 0 && timeslotEnd >= 0L  && (statusEnum == KmmOrderStatusEnum.PENDING || currentTimeStamp() <= (timeslotStart - 30 * 60 * 1000))
        }

    @Ignore
    val isSoon: Boolean
        get() {
            return isEligibleToShowAtMainView
        }

    @Ignore
    val isTakeAway: Boolean
        get() {
            return KmmOrderTypeEnum.getValue(orderShippingType) == KmmOrderTypeEnum.TAKEAWAY
        }

}
