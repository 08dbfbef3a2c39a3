/*
 * Converts a check-order API response into the domain CheckOrderResponse, and then converts that
 * domain object into a KmmCheckOrder for the shared module. The two transform overloads are meant
 * to run in that order. Between them, each missing flag or count ends up as false or zero, while a
 * missing plastic-bags block stays null.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCheckOrderResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CheckOrderResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMPlasticBagsCalculation
import gr.valdato.kmmsharedmodule.utils.orFalse

/**
 *
 * Transforms a response from the API into a domain model.
 * Also, transforms a domain model into a kmm model.
 *
 */
object CheckOrderResponseTransformer {

    fun transform(apiResponse: ApiCheckOrderResponse): CheckOrderResponse {
        val orderResponse = CheckOrderResponse()
        orderResponse.hasLoyaltyDiscount = apiResponse.payload?.hasLoyaltyDiscount
        // toInt truncates the price toward zero, so 12.99 becomes 12, and a missing payload or
        // price gives 0.
        orderResponse.orderPrice = (apiResponse.payload?.orderPrice ?: 0.0).toInt()
        orderResponse.pointsToRedeem = apiResponse.payload?.pointsToRedeem
        orderResponse.pointsFromOrder = apiResponse.payload?.pointsFromOrder
        orderResponse.cardPoints = apiResponse.payload?.cardPoints
        // The discount is truncated the same way, so 3.5 becomes 3.
        orderResponse.priceDiscount = (apiResponse.payload?.priceDiscount ?: 0.0).toInt()
        orderResponse.hasPendingOrders = apiResponse.payload?.hasPendingOrders ?: false
        // The bag calculation is assigned only when the payload carries one; otherwise the
        // plasticBags field is left untouched.
        apiResponse.payload?.plasticBags?.let {
            orderResponse.plasticBags = KmmSMPlasticBagsCalculation(
                it.quantity,
                it.price,
                it.totalPrice
            )
        }
        return orderResponse
    }

    /**
     *
     * Transforms a domain model into a kmm model.
     *
     */
    fun transform(apiResponse: CheckOrderResponse?): KmmCheckOrder {
        // A null response, or one without bags, yields a null calculation that is passed on as is.
        val calculations: KmmSMPlasticBagsCalculation? = apiResponse?.plasticBags?.let {
            KmmSMPlasticBagsCalculation(
                it.quantity,
                it.price,
                it.totalPrice
            )
        }
        // The arguments are positional, so their order must match the KmmCheckOrder constructor. A
        // null response produces an order that is all false and all zero.
        return KmmCheckOrder(
            apiResponse?.hasLoyaltyDiscount.orFalse(),
            apiResponse?.pointsToRedeem ?: 0,
            apiResponse?.priceDiscount ?: 0,
            apiResponse?.pointsFromOrder ?: 0,
            apiResponse?.cardPoints ?: 0,
            apiResponse?.orderPrice ?: 0,
            apiResponse?.hasPendingOrders.orFalse(),
            calculations
        )
    }
}
