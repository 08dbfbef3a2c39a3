/*
 * Gathers what is needed to create an order into one kotlinx.serialization value: cart products
 * and offers, shop, address and time slot, payment, replacement choices, loyalty redemption,
 * discounts and promo triggers.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiAddress
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTriggerPromoInitiation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only shopId and deliveryType go out under other keys, shop and orderShippingType; every other
 * key is its property name. The nullable properties have no defaults, so callers must pass each
 * one. Under the library's default Json settings, redeemPoints false and partnerType empty are
 * left out when unchanged.
 */
@Serializable
data class ApiCreateOrderRequest(
    val products: ArrayList<ApiOrderProductRequest>?,
    val offers: ArrayList<ApiOrderOfferItemRequest>?,
    @SerialName(value = "shop")
    val shopId: String,
    val appID: String,
    val changesAllowed: String,
    val addressObject: ApiAddress?,
    @SerialName(value = "orderShippingType")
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
