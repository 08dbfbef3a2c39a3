/*
 * Models an order returned by the API and decoded with kotlinx.serialization; nearly every field
 * is optional and defaults to null. Computed properties turn the raw status, payment, shipping and
 * loyalty strings into enums, and the state checks combine the shop-side order status with the
 * loyalty collection status. Nothing is cached, so each getter recomputes from the stored fields
 * on every read.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopResponse
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.orNow
import gr.valdato.kmmsharedmodule.base.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmAvailablePaymentMethodEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmLoyaltyCollectionStatusEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderBoxState
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderStatusEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key _id maps to id, and any key missing from the JSON leaves its field at the default.
 */
@Serializable
data class ApiOrderResponse(
    @SerialName("_id")
    val id: String? = null,
    val friendlyId: String? = null,
    val address: ApiAddress? = null,
    val products: ArrayList<ApiProductResponse>? = null,
    val shop: ApiShopResponse? = null,
    val totalPrice: Int? = null,
    val paymentType: String? = null,
    val orderShippingType: String? = null,
    val timeSlotStart: Long? = null,
    val timeSlotEnd: Long? = null,

    val updatedAt: String? = null,
    val createdAt: String? = null,

    val shopResponse: ApiShopOrderResponse? = null,

    val coupon: ApiCouponResponse? = null,
    val offers: ArrayList<ApiOrderStoreOfferResponse>? = null,
    val redeemPoints: Boolean? = false,
    val loyaltyRedemptionStatus: String? = null,
    val marketPlacePoints: ApiMarketPlacePointsResponse? = null,
    val myoBoxakiRedeem: Boolean = false,
    val myoBoxakiEuroDiscountToRedeem: Int = 0,

    val loyaltyCollectionStatus: String? = null,
    val integratorLoyalty: ApiIntegratorLoyaltySM? = null,

    val rewards: ArrayList<ApiOrderRewardModel>? = null,
    val sample: ApiSampleResponse? = null,
    val totalDiscountPrice: Int? = null,
    val serviceFee: Int? = null,
    val totalEnvFee: Int? = null,
    val deliveryFee: Int? = null,
    val donation: Int? = null,
    val tip: Int? = null,
    val isHidden: Boolean? = null,
    val daasInformation: ApiDaasInformationResponse? = null,
    val deliveryFeeReceipt: String? = null,
    val rating: Int? = null,
    val user: ApiUserOrderResponse? = null,
) : ApiResponse() {

    val paymentTypeEnum: KmmAvailablePaymentMethodEnum
        get() = KmmAvailablePaymentMethodEnum.get(this.paymentType)

    // Falls back to the current time through orNow when shopResponse is null or the converted
    // accept date comes back null.
    val acceptDate: LocalDateTime
        get() = shopResponse?.let { it.acceptOrderDate.toLocalDateTimeSafe() }.orNow()

    // When shopResponse or its status is missing, an empty string is passed to getStatus.
    val statusEnum: KmmOrderStatusEnum
        get() = KmmOrderStatusEnum.getStatus(shopResponse?.status ?: "")

    val shippingEnum: KmmOrderTypeEnum get() = KmmOrderTypeEnum.getValue(this.orderShippingType)

    private val loyaltyCollectionStatusEnum get() = KmmLoyaltyCollectionStatusEnum.getTextValue(loyaltyCollectionStatus)

    // An order with no shop response or no estimate is given 30 minutes.
    val minutesEstimate: Int get() = shopResponse?.minutesEstimate ?: 30

    // Declined is checked first, so ERROR takes precedence; SUCCESS also needs the loyalty
    // collection status not to be PENDING, and every other case is NONE.
    val kmmOrderBoxStateState: KmmOrderBoxState get() = when {
        isDeclined() -> KmmOrderBoxState.ERROR
        isAcceptedOrCompleted() -> KmmOrderBoxState.SUCCESS
        else -> KmmOrderBoxState.NONE
    }

    fun hasDFYCoupon() = coupon?.isD4U.orFalse()

    // An accepted or completed order does not count here while loyalty collection is PENDING, and
    // isPending reports that same case as pending.
    fun isAcceptedOrCompleted() = statusEnum.isAcceptedOrCompleted() && loyaltyCollectionStatusEnum != KmmLoyaltyCollectionStatusEnum.PENDING

    fun isDaas(): Boolean = daasInformation != null

    fun isDeclined(): Boolean = statusEnum.isDeclined()

    fun isDelivery(): Boolean = shippingEnum == KmmOrderTypeEnum.DELIVERY

    fun isPending(): Boolean = statusEnum.isPending() || loyaltyCollectionStatusEnum == KmmLoyaltyCollectionStatusEnum.PENDING

    // A null rating counts as 0, so only a positive rating marks the order as rated.
    fun isRated(): Boolean = (rating ?: 0) > 0

    fun isTakeAway(): Boolean = shippingEnum == KmmOrderTypeEnum.TAKEAWAY

    // The DaaS view needs both daasInformation to be present and the shipping type to be DELIVERY.
    fun shouldShowDaasView(): Boolean {
         return isDaas() && isDelivery()
    }

    // Null values count as 0, so a totalPrice of 1250 and a donation of 50 give 1300; tip and fees
    // are not added.
    val totalOrderPrice: Int get() = (totalPrice ?: 0) + (donation ?: 0)
}
