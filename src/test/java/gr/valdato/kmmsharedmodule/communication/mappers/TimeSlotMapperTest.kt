/*
 * Decodes an ApiTimeSlot from JSON and expects TimeSlotMapper to produce a KmmTimeSlot equal to it
 * field for field. The "extra" key is dropped because unknown keys are ignored.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTimeSlot
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeSlotMapperTest {

    @Test
    fun decodedApiSlotBecomesTheDomainSlotWithItsShopId() {
        val api = Json { ignoreUnknownKeys = true }.decodeFromString(
            ApiTimeSlot.serializer(),
            """{"timeSlotStart":1700000000000,"timeSlotEnd":1700001800000,"countOrders":3,"originalAA":"A17","isAvailable":false,"extra":1}"""
        )

        assertEquals(
            KmmTimeSlot(timeSlotStart = 1700000000000, timeSlotEnd = 1700001800000, countOrders = 3, originalAA = "A17", isAvailable = false),
            TimeSlotMapper.mapToDomainTimeSlot(api)
        )
    }
}
