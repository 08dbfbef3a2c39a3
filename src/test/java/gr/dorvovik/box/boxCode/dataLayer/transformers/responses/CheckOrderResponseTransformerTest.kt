/*
 * Feeds API JSON through both CheckOrderResponseTransformer steps, from API response to domain
 * response to the shared module's KmmCheckOrder. It also checks the defaults used when the check
 * is missing or empty.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import com.google.gson.Gson
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCheckOrderResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CheckOrderResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMPlasticBagsCalculation
import org.junit.Assert.assertEquals
import org.junit.Test

class CheckOrderResponseTransformerTest {

    @Test
    fun supermarketOrderCheckReachesTheSharedModule() {
        val api = Gson().fromJson(
            """{"payload":{"orderPrice":2599.99,"priceDiscount":150.5,"hasLoyaltyDiscount":true,
                "pointsToRedeem":300,"pointsFromOrder":26,"cardPoints":40,"hasPendingOrders":false,
                "plasticBags":{"quantity":2,"price":9,"totalPrice":18}}}""",
            ApiCheckOrderResponse::class.java
        )

        // The inner transform parses the API response. The outer one turns that domain response
        // into the shared model, so both conversions are covered by one assertion.
        val check = CheckOrderResponseTransformer.transform(CheckOrderResponseTransformer.transform(api))

        // Prices are whole cents: the fractions the API sends are dropped.
        assertEquals(
            KmmCheckOrder(true, 300, 150, 26, 40, 2599, false, KmmSMPlasticBagsCalculation(2, 9, 18)),
            check
        )
    }

    @Test
    fun missingCheckGivesANeutralOrder() {
        val noCheck: CheckOrderResponse? = null
        assertEquals(KmmCheckOrder(), CheckOrderResponseTransformer.transform(noCheck))
        // An API response with no payload still yields a domain response, with price 0 and no
        // plastic bags rather than a failure.
        val empty = CheckOrderResponseTransformer.transform(ApiCheckOrderResponse())
        assertEquals(0, empty.orderPrice)
        assertEquals(null, empty.plasticBags)
    }
}
