/*
 * Turns a fetched shop response into the list of its available time slots, mapped to domain time
 * slots. A missing slot list gives an empty result instead of an error.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetShopResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.communication.mappers.TimeSlotMapper
import gr.valdato.kmmsharedmodule.db.models.EntityModel

// Maps the available time slots of a fetched shop to domain time slots
internal class ShopRepositoryGetShopByVanityUrlClosure3 :
    suspend (KmmBaseResponse<ApiGetShopResponse, ApiEmptyData, EntityModel>) -> ArrayList<KmmTimeSlot> {

    /**
     * The result keeps the response's slot order, with unavailable slots dropped. For example,
     * slots A (available), B (unavailable) and C (available) give [A, C].
     */
    override suspend fun invoke(response: KmmBaseResponse<ApiGetShopResponse, ApiEmptyData, EntityModel>): ArrayList<KmmTimeSlot> {
        // A null `timeslots` falls back to an empty list, so the method returns an empty
        // `ArrayList` rather than throwing.
        val timeslots = response.payload.shop.timeslots?.toMutableList() ?: mutableListOf()
        val timeslotsAvailable = timeslots.filter { it.isAvailable }

        // `toCollection(ArrayList())` is needed because `map` returns a `List`, while the declared
        // return type is `ArrayList`.
        return timeslotsAvailable.map { TimeSlotMapper.mapToDomainTimeSlot(it) }.toCollection(ArrayList())
    }
}
