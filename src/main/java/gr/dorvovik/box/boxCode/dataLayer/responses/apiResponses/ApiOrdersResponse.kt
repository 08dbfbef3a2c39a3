/*
 * Describes an orders response as mutable classes: the top-level response holds a payload wrapping
 * a list of orders, plus extra info. Almost every order field is nullable with a null default, so
 * callers must handle absent data. A few order properties are worked out on each read instead of
 * being stored. The acceptance time comes from the shop response's status history, the estimated
 * delivery time is built from it, and the raw payment and loyalty strings are turned into enums.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiAddressModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCouponModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiOrderStoreOfferModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSampleModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopResponse
import gr.dorvovik.box.boxCode.helpers.timestampRoundToFiveMinutes
import gr.dorvovik.box.boxCode.models.enums.AvailablePaymentMethodEnum
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse
import gr.valdato.kmmsharedmodule.utils.enums.KmmLoyaltyCollectionStatusEnum
import java.util.Date

class ApiOrdersResponse: ApiBaseResponse() {
    var payload: ApiOrdersResponsePayload? = null
    var extraInfo: ApiExtraInfoResponse? = null

    class ApiOrderModel {
        var products: ArrayList<ApiProductModel>? = null
        var updatedAt: Date? = null
        var createdAt: Date? = null
        var paymentType: String? = null
        var user: ApiUserOrderModel? = null
        var rating: Int? = null
        var sample: ApiSampleModel? = null
        var serviceFee: Int? = null
        var friendlyId: String? = null
        var totalEnvFee: Int? = null
        var isHidden: Boolean? = null
        var timeSlotStart: Long? = null
        var shopResponse: ApiShopResponse? = null
        var tip: Int? = null
        var daasInformation: ApiDaasInformationModel? = null
        var rewards: ArrayList<ApiOrderRewardModel>? = null
        var shop: ApiShopModel? = null
        /**
         * Unlike most nullable fields here it starts as false, so an order that never sets it
         * reads as not redeeming unless null is assigned explicitly.
         */
        var redeemPoints: Boolean? = false
        var donation: Int? = null
        var coupon: ApiCouponModel? = null
        var deliveryFee: Int? = null
        var orderShippingType: String? = null
        var address: ApiAddressModel? = null
        var _id: String? = null
        var deliveryFeeReceipt: String? = null
        var timeSlotEnd: Long? = null
        var offers: ArrayList<ApiOrderStoreOfferModel>? = null
        var totalDiscountPrice: Int? = null
        var totalPrice: Int? = null
        var integratorLoyalty: IntergratorLoyaltySM? = null
        var marketPlacePoints: ApiMarketPlacePoints? = null
        /**
         * These two are non-null with defaults, so they always hold a value: false and 0 unless
         * set.
         */
        var myoBoxakiRedeem: Boolean = false
        var myoBoxakiEuroDiscountToRedeem: Int = 0
        var loyaltyRedemptionStatus: String? = null
        var loyaltyCollectionStatus: String? = null

        fun containsLoyaltyEvent(eventName: String): Boolean {
            // False when the points are absent or no event list is present; the match is on the
            // exact event string.
            return marketPlacePoints?.collectedLoyaltyEvents?.contains(eventName) ?: false
        }

        // Time the shop accepted the order, rounded to five minutes; epoch when there is no acceptance entry
        val acceptOrderDate: Date
            get(){
                // Only the first entry whose status is exactly ACCEPTED counts; a null shop
                // response, history, match or timestamp all fall back to 0L, giving the epoch.
                val response = shopResponse
                    ?.statusHistory
                    ?.firstOrNull { it.status == "ACCEPTED" }
                    ?.changedAt
                    ?.timestampRoundToFiveMinutes() ?: 0L
                return Date(response)
            }

        /**
         * Recomputed on each read as acceptOrderDate plus 30 minutes, so when acceptance is
         * missing this is 30 minutes past the epoch rather than null.
         */
        val merchantEstimatedDeliveryDate: Date
            get() = DateUtils.addMinutes(acceptOrderDate, 30)

        /**
         * Any null result from the text lookup becomes UNKNOWN, so this property never returns
         * null.
         */
        val loyaltyCollectionStatusEnum: KmmLoyaltyCollectionStatusEnum
            get() = KmmLoyaltyCollectionStatusEnum.getTextValue(loyaltyCollectionStatus)
                ?: KmmLoyaltyCollectionStatusEnum.UNKNOWN

        /**
         * Passes the raw payment string, which may be null, to the enum's own mapping.
         */
        fun getPaymentType(): AvailablePaymentMethodEnum = AvailablePaymentMethodEnum.getType(paymentType)
    }

    data class ApiUserOrderModel(val hasOrdered: Boolean?)

    class ApiOrdersResponsePayload {
        var orders: ArrayList<ApiOrderModel>? = null
    }
}
