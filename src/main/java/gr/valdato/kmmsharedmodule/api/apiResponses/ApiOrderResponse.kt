/*
 * Holds an order decoded from the API with kotlinx.serialization, where the JSON key "_id" maps to
 * id and every field has a default, so a missing key decodes to null, false or zero. Computed
 * getters turn the raw status, payment and shipping strings into enums and derive display state.
 * An order's status comes from shopResponse.status combined with the private
 * loyaltyCollectionStatus, so a pending loyalty collection can override an accepted status.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orNow
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.enums.KmmAvailablePaymentMethodEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmLoyaltyCollectionStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderBoxState
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderResponse(
    @SerialName("_id")
    val id: String? = null,
    val friendlyId: String? = null,
    val address: ApiAddress? = null,
    val products: ArrayList<ApiProductResponse>? = null,
    val offers: ArrayList<ApiOrderStoreOfferResponse>? = null,
    val shop: ApiShopResponse? = null,
    val totalPrice: Int? = null,
    val paymentType: String? = null,
    val orderShippingType: String? = null,
    val timeSlotStart: Long? = null,
    val timeSlotEnd: Long? = null,
    val updatedAt: String? = null,
    val createdAt: String? = null,
    val shopResponse: ApiShopOrderResponse? = null,
    private val coupon: ApiCouponResponse? = null,
    private val redeemPoints: Boolean? = false,
    private val loyaltyRedemptionStatus: String? = null,
    val marketPlacePoints: ApiMarketPlacePointsResponse? = null,
    private val myoBoxakiRedeem: Boolean = false,
    private val myoBoxakiEuroDiscountToRedeem: Int = 0,
    private val loyaltyCollectionStatus: String? = null,
    val integratorLoyalty: ApiIntegratorLoyaltySM? = null,
    val rewards: ArrayList<ApiOrderRewardModel>? = null,
    val totalDiscountPrice: Int? = null,
    val serviceFee: Int? = null,
    val totalEnvFee: Int? = null,
    val deliveryFee: Int? = null,
    val donation: Int? = null,
    val tip: Int? = null,
    val weightedPriceMargin: Int? = null,
    val isHidden: Boolean? = null,
    val daasInformation: ApiDaasInformationResponse? = null,
    val deliveryFeeReceipt: String? = null,
    val rating: Int? = null,
    val user: ApiUserOrderResponse? = null,
    val orderContactPhone: String? = null,
    val comments: String? = null,
    val sample: ApiSampleResponse? = null

) : ApiResponse {

    //region Private Properties Wrappers
    private val loyaltyCollectionStatusEnum: KmmLoyaltyCollectionStatusEnum get() = KmmLoyaltyCollectionStatusEnum.getTextValue(loyaltyCollectionStatus)
    //endregion

    //region Wrappers
    val acceptDate: LocalDateTime get() = shopResponse?.acceptOrderDate?.toLocalDateTimeSafe().orNow()
    // Declined is checked first, so it yields ERROR before success is considered; an accepted
    // order whose loyalty collection is still PENDING fails isAcceptedOrCompleted and falls
    // through to NONE.
    val kmmOrderBoxStateState
        get() =
            when {
                isDeclined() -> KmmOrderBoxState.ERROR
                isAcceptedOrCompleted() -> KmmOrderBoxState.SUCCESS
                else -> KmmOrderBoxState.NONE
            }

    // Falls back to 30 when either shopResponse or its minutesEstimate is null.
    val minutesEstimate get() = shopResponse?.minutesEstimate ?: 30

    val paymentTypeEnum get() = KmmAvailablePaymentMethodEnum.get(paymentType)
    val shippingEnum get() = KmmOrderTypeEnum.getValue(orderShippingType)

    // With no shopResponse or status, an empty string is passed to getStatus.
    val statusEnum get() = KmmOrderStatusEnum.getStatus(shopResponse?.status ?: "")

    // Null parts count as zero, e.g. totalPrice 1500 and donation 200 give 1700, and totalPrice
    // null with donation 200 gives 200.
    val totalOrderPrice get() = (totalPrice ?: 0) + (donation ?: 0)

    //endregion

    //region Public Functions
    fun hasDFYCoupon(): Boolean = coupon?.isD4U().orFalse()
    // Both conditions must hold: the shop status must be accepted or completed and loyalty
    // collection must not be PENDING.
    fun isAcceptedOrCompleted(): Boolean = statusEnum.isAcceptedOrCompleted() && loyaltyCollectionStatusEnum != KmmLoyaltyCollectionStatusEnum.PENDING
    fun isDaas(): Boolean = daasInformation != null
    fun isDeclined(): Boolean = statusEnum.isDeclined()
    fun isDelivery() = KmmOrderTypeEnum.getValue(orderShippingType) == KmmOrderTypeEnum.DELIVERY
    // Either a pending shop status or a PENDING loyalty collection makes the order pending,
    // mirroring the exclusion in isAcceptedOrCompleted.
    fun isPending(): Boolean = statusEnum.isPending() || loyaltyCollectionStatusEnum == KmmLoyaltyCollectionStatusEnum.PENDING
    // A null rating is treated as 0, so it counts as not rated, just like an explicit 0.
    fun isRated(): Boolean = (rating ?: 0) > 0
    fun isTakeAway(): Boolean = KmmOrderTypeEnum.getValue(orderShippingType) == KmmOrderTypeEnum.TAKEAWAY
    // Unlike isDaas, the view also requires the shipping type to resolve to DELIVERY.
    fun shouldShowDaasView(): Boolean = daasInformation != null && isDelivery()
    //endregion

}
