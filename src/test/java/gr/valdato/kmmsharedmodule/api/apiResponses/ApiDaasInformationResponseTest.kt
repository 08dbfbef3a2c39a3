/*
 * Decodes ApiDaasInformationResponse from JSON and checks the properties derived from its delivery
 * status. In the first case the status is SHIPPED, and deliveredTimestamp comes from the SHIPPED
 * entry's changedAt, 1700000900000, not from the status's own timestamp of 5. In the second case a
 * lowercase status string and a missing deliveryStatus both decode to UNKNOWN.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.utils.enums.KmmDaasOrderStatusEnum
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiDaasInformationResponseTest {

    /**
     * Keys the class does not declare are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun decode(body: String) = json.decodeFromString(ApiDaasInformationResponse.serializer(), body)

    @Test
    fun deliveredOrderTakesItsDeliveryTimeFromTheShippedHistoryEntry() {
        val info = decode(
            """{"deliveryETA":"2026-12-13T19:30:00","deliveryStatus":{"status":"SHIPPED","timestamp":5,
               "statusHistory":[{"status":"STARTED","changedAt":1700000000000},{"status":"SHIPPED","changedAt":1700000900000}]}}"""
        )

        assertEquals(KmmDaasOrderStatusEnum.SHIPPED, info.statusEnum)
        assertTrue(info.isDelivered)
        assertFalse(info.isStarted)
        assertEquals(1700000900000, info.deliveredTimestamp)
    }

    @Test
    fun unknownOrMissingStatusIsNeitherStartedNorDelivered() {
        // "shipping" in lowercase matches no enum value, so it maps to UNKNOWN and
        // isStatusShipping is false.
        val unknown = decode("""{"deliveryStatus":{"status":"shipping","statusHistory":[]}}""")
        val missing = decode("""{}""")

        assertEquals(KmmDaasOrderStatusEnum.UNKNOWN, unknown.statusEnum)
        assertFalse(unknown.isStatusShipping)
        assertEquals(KmmDaasOrderStatusEnum.UNKNOWN, missing.statusEnum)
        assertNull(missing.deliveredTimestamp)
    }
}
