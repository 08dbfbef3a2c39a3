/*
 * Acts as a suspend function value that turns a fetched shop response into an ArrayList of domain
 * time slots, dropping every slot not flagged as available.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetShopResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.communication.mappers.TimeSlotMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel

// Maps the available time slots of the fetched shop to domain time slots
internal class ShopRepositoryGetShopByVanityUrlClosure3 :
    suspend (KmmBaseResponse<ApiGetShopResponse, ApiEmptyData, EntityModel>) -> ArrayList<KmmTimeSlot> {
    override suspend fun invoke(response :  KmmBaseResponse<ApiGetShopResponse, ApiEmptyData, EntityModel>) : ArrayList<KmmTimeSlot> {
        // A null timeslots list ends the safe-call chain and yields an empty list; isAvailable
        // must equal true exactly, so null and false both drop the slot, and a list flagged [true,
        // null, false] gives one KmmTimeSlot.
        return response.payload.shop.timeslots?.toList()?.filter { it.isAvailable == true }?.map { TimeSlotMapper.mapToDomainTimeSlot(it) }?.toCollection(ArrayList()) ?: arrayListOf()
    }
}
