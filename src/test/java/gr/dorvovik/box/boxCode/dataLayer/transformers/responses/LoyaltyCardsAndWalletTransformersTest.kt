/*
 * Parses sample JSON with Gson and runs it through three response transformers: supermarket
 * loyalty cards, the wallet status and the loyalty collect check. The tests pin how absent fields
 * fall back to empty strings, zero or a no-account status, and how fractional points are cut to
 * whole ones.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import com.google.gson.Gson
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetEdenredStatusResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetSmCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiLoyaltyCollectCheckResponse
import gr.dorvovik.box.boxCode.models.enums.EdenredAccountStatusEnum
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LoyaltyCardsAndWalletTransformersTest {

    private val gson = Gson()

    @Test
    fun supermarketCardsReplyBecomesLoyaltyCards() {
        val api = gson.fromJson(
            """{"payload":{"loyaltyCards":[
                {"_id":"1","cardId":"4000123","customerToken":"tok-1","name":"Market","points":250},
                {"_id":"2"}]}}""",
            ApiGetSmCardsResponse::class.java
        )

        // The second card carries only an id, so each shown field comes out as an empty string or
        // 0 points, not null. The ids themselves are not part of the resulting card.
        val cards = GetSmCardsResponseTransformer.transform(api).loyaltyCards

        assertEquals(
            listOf(KmmSMLoyaltyCard("Market", "4000123", "tok-1", 250), KmmSMLoyaltyCard("", "", "", 0)),
            cards
        )
    }

    @Test
    fun edenredStatusFollowsTheExpiredFlag() {
        // Parses the given JSON and runs it through the wallet status transformer in one step.
        fun status(json: String) = GetEdenredStatusResponseTransformer.transform(gson.fromJson(json, ApiGetEdenredStatusResponse::class.java))

        val active = status("""{"available":true,"balance":1250,"expired":false}""")
        assertTrue(active.edenredEnabled)
        assertEquals(1250, active.balance)
        assertEquals(EdenredAccountStatusEnum.Active, active.userStatus)
        // The expired flag alone is enough to give ExpiredOrRevoked. An empty object means no
        // account, disabled and a zero balance.
        assertEquals(EdenredAccountStatusEnum.ExpiredOrRevoked, status("""{"expired":true}""").userStatus)
        val none = status("{}")
        assertEquals(EdenredAccountStatusEnum.NoAccount, none.userStatus)
        assertFalse(none.edenredEnabled)
        assertEquals(0, none.balance)
    }

    @Test
    fun collectCheckKeepsWholePointsAndTheApiError() {
        val earned = LoyaltyCollectCheckResponseTransformer.transform(
            gson.fromJson("""{"payload":{"order":{"marketPlacePoints":37.9}}}""", ApiLoyaltyCollectCheckResponse::class.java)
        )
        // 37.9 points become 37: the fraction is cut off, not rounded up to 38.
        assertEquals(37, earned.pointsToEarn)
        assertTrue(earned.isSuccessful())

        val failed = LoyaltyCollectCheckResponseTransformer.transform(
            gson.fromJson("""{"error":{"code":"ORDRHNDLD","userMessage":"Handled"}}""", ApiLoyaltyCollectCheckResponse::class.java)
        )
        // A reply that carries only an error gives 0 points and is not successful. It keeps the
        // error's code and user message as sent.
        assertEquals(0, failed.pointsToEarn)
        assertFalse(failed.isSuccessful())
        assertEquals("ORDRHNDLD", failed.error?.code)
        assertEquals("Handled", failed.error?.userMessage)
    }
}
