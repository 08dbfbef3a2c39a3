/*
 * Turns an OrderModel into the fields an order row shows and builds its date and time strings from
 * them. The order constructor copies the model's fields. It converts timestamps to Date with
 * toDateExt, maps the payment type through AvailablePaymentMethodEnum.getType and classes delivery
 * as Scheduled, Soon or Unknown. The string helpers read these copied fields. getDateDayLevel and
 * endTimeslotString also read the kept orderModel directly, so both the copies and the model feed
 * the output.
 */
package gr.dorvovik.box.boxCode.viewModels

import gr.dorvovik.box.boxCode.models.enums.AvailablePaymentMethodEnum
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.toDateExt
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductOfferOrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductOrderModel
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.toTimestampInMillis
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import java.util.Date
import java.util.LinkedList
import org.joda.time.DateTime

class OrderCellViewModel {

    companion object {}

    enum class DeliveryTimeEnum {
        Scheduled,
        Soon,
        Unknown
    }

    var orderModel: OrderModel? = OrderModel()
        private set
    var _id: String? = ""
        private set
    var friendlyId: String? = ""
        private set
    var shopName: String? = ""
        private set
    var shopId: String? = ""
        private set
    var totalPrice: Int? = 0
        private set
    private var status: String? = ""
    private var responseDate: Date? = Date()
    private var minutesEstimate: Int? = 0
    var timeslotStart: Long? = 0L
        private set
    var timeslotEnd: Long? = 0L
    var products: List<ProductOrderModel>? = LinkedList()
        private set
    var offers: List<ProductOfferOrderModel>? = LinkedList()
        private set
    var deliveryTime: DeliveryTimeEnum? = DeliveryTimeEnum.Unknown
        private set
    var badgeEligible: Boolean = true
        private set
    var shopImage: KmmImageModel? = null
        private set

    var paymentType: AvailablePaymentMethodEnum? = null
        private set
    private var updatedAt: Date? = null

    var createdAt: Date? = null
        private set
    var rating: Int = 0
        private set

    /**
     * The no-argument constructor keeps every other field at its declared default, so deliveryTime
     * stays Unknown and the strings stay empty.
     */
    constructor() {
        orderModel = OrderModel()
    }
    constructor(order: OrderModel) {
        orderModel = order
        _id = order._id
        friendlyId = order.friendlyId
        shopName = order.shopName
        shopImage = order.shopImage
        shopId = order.shopId

        paymentType = AvailablePaymentMethodEnum.getType(order.paymentType)
        totalPrice = order.totalPrice
        updatedAt = order.updatedAt?.toDateExt()
        createdAt = order.createdAt?.toDateExt()

        status = order.status
        // responseDate is the base time that endTimeslotString falls back to when the timeslot
        // bounds are not both set.
        responseDate = order.acceptDate.toDateExt()
        minutesEstimate = order.minutesEstimate
        timeslotStart = order.timeslotStart
        timeslotEnd = order.timeslotEnd
        products = order.products
        offers = order.offers
        // A missing rating becomes 0.
        rating = order.rating ?: 0

        // isScheduled is checked first, so an order flagged both scheduled and soon is classed
        // Scheduled; with neither flag, deliveryTime keeps its default Unknown.
        if (order.isScheduled) {
            deliveryTime = DeliveryTimeEnum.Scheduled
        } else if (order?.isSoon == true) {
            deliveryTime = DeliveryTimeEnum.Soon
        } else {
            deliveryTime = deliveryTime
        }

        badgeEligible = order.badgeEligible
    }

    /**
     * Returns null when the model or its dateDayLevel is missing, otherwise converts that value
     * with toDateExt.
     */
    fun getDateDayLevel(): Date? {
        val target = orderModel?.dateDayLevel ?: return null
        return target.toDateExt()
    }

    /**
     * Falls back to the current time when createdAt is null; the weekday name from KmmDayEnum
     * comes first, then a comma and the date from formatDateddMMyyyy.
     */
    fun getCreateAtDateString(): String {
        val createdDate = createdAt ?: Date()
        val kmmDateTime = DateTime(createdDate.time.toTimestampInMillis())
        val day = KmmDayEnum.getDayString(kmmDateTime.dayOfWeek)
        return day + ", " + KmmLocalizationManager.formatDateddMMyyyy(createdDate.time)
    }

    /**
     * A null timeslotEnd is treated as 0 before it is formatted.
     */
    fun getEndTimeslotDayString(): String {
        return KmmLocalizationManager.formatDateddMM((timeslotEnd ?:0).toTimestampInMillis())
    }

    /**
     * Joins the day of timeslotEnd and the start-to-end timeslot text with a space; missing bounds
     * count as 0.
     */
    val fullDateString: String
        get() = "${DateUtils.getDayString(timeslotEnd ?: 0)} ${DateUtils.getTimeslotString(timeslotStart ?: 0, timeslotEnd ?: 0)}"

    // Prefers the actual delivery time, then the delivery ETA, then an estimate from the timeslot or acceptance time.
    val endTimeslotString: String
        get(){
            // Both daasInformation values are converted with toTimestampInMillis before they are
            // formatted as ISO time strings.
            orderModel?.daasInformation?.deliveredTime?.let {
                return DateUtils.getIsoTimeString(it.toTimestampInMillis())
            }
            orderModel?.daasInformation?.deliveryETA?.let {
                return DateUtils.getIsoTimeString(it.toTimestampInMillis())
            }
            // Both bounds must be above zero; for example, start 0 with end 1700 falls back to
            // estimating from responseDate and minutesEstimate.
            return if((timeslotStart ?: 0) > 0 &&(timeslotEnd ?: 0) > 0) {
                DateUtils.getEstimatedTime((timeslotStart ?: 0).toDateExt(), minutesEstimate)
            } else {
                DateUtils.getEstimatedTime(responseDate, minutesEstimate)
            }
        }

}
