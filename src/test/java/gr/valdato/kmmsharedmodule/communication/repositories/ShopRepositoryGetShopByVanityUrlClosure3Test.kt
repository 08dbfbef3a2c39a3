/*
 * Feeds ShopRepositoryGetShopByVanityUrlClosure3 a KmmBaseResponse built around a decoded shop and
 * checks the time slots it returns. The response helper nests the shop JSON under a "shop" key and
 * adds an empty extraInfo and entity. Slots marked unavailable are dropped, and the rest keep
 * their input order. A shop without a timeslots key gives an empty list rather than an error.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetShopResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ShopRepositoryGetShopByVanityUrlClosure3Test {

    private val json = Json { ignoreUnknownKeys = true }

    private fun response(shopJson: String) = KmmBaseResponse(
        payload = json.decodeFromString(ApiGetShopResponse.serializer(), """{"shop":$shopJson}"""),
        extraInfo = ApiEmptyData(),
        entity = EntityModel()
    )

    @Test
    fun onlyTheAvailableSlotsOfTheFetchedShopAreKeptInOrder() = runBlocking {
        // A3 has no isAvailable key and is still kept, so a missing flag counts as available.
        val shop = """{"id":"s1","name":"Corner","timeslots":[
            {"timeSlotStart":1000,"timeSlotEnd":2000,"originalAA":"A1","isAvailable":true},
            {"timeSlotStart":2000,"timeSlotEnd":3000,"originalAA":"A2","isAvailable":false},
            {"timeSlotStart":3000,"timeSlotEnd":4000,"originalAA":"A3"}]}"""

        val slots = ShopRepositoryGetShopByVanityUrlClosure3().invoke(response(shop))

        // A2 is dropped for isAvailable false, while A1 and A3 stay in their input order.
        assertEquals(listOf("A1", "A3"), slots.map { it.originalAA })
    }

    @Test
    fun aShopWithoutTimeslotsGivesNoSlots() = runBlocking {
        // The shop JSON has no timeslots key at all.
        assertTrue(ShopRepositoryGetShopByVanityUrlClosure3().invoke(response("""{"id":"s2"}""")).isEmpty())
    }
}
