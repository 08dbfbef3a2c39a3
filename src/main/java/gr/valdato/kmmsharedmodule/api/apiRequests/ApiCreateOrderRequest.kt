/*
 * Holds the body sent to create an order: cart products and offers, shop, delivery address and
 * time slot, payment, replacement choices, loyalty redemption, coupon, invoice, discounts and
 * promos to start. It only carries data, so a caller fills it in one constructor call and
 * kotlinx.serialization turns it into JSON.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiAddress
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTriggerPromoInitiation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names become JSON keys, except that shopId and deliveryType are written as shop and
 * orderShippingType. Only redeemPoints and partnerType have defaults. These may be left out of the
 * output unless the Json instance encodes defaults, while every other field must be passed, even
 * as null.
 */
@Serializable
data class ApiCreateOrderRequest(
    val products: ArrayList<ApiOrderProductRequest>?,
    val offers: ArrayList<ApiOrderOfferItemRequest>?,
    @SerialName("shop")
    val shopId: String,
    val appID: String,
    val changesAllowed: String,
    val addressObject: ApiAddress?,
    @SerialName("orderShippingType")
    val deliveryType: String?,
    val paymentType: String?,
    val timeSlotStart: Long?,
    val timeSlotEnd: Long?,
    val timeSlotId: String?,
    val redeemPoints: Boolean = false,
    val wantPlasticBags: Boolean?,
    val comments: String?,
    val couponCode: String?,
    val orderContactPhone: String?,
    val partnerType: String = "",
    val myoBoxakiRedeem: Boolean?,
    val myoBoxakiEuroDiscountToRedeem: Int?,
    val cartTotal: Int?,
    val selectedCampaigns: List<String>?,
    val invoice: ApiInvoiceRequest?,
    val phoneProductReplacement: Boolean?,
    val smartProductReplacement: Boolean?,
    val noProductReplacement: Boolean?,
    val plasticBagsQuantity: Int?,
    val integratorRedeemPoints: Boolean?,
    val paidWithNewCard: Boolean?,
    val donation: Int?,
    val tip: Int?,
    val customerToken: String?,
    val cardId: String?,
    val discounts: ApiOrderDiscounts?,
    val initiatePromos: ArrayList<ApiTriggerPromoInitiation>?
)
