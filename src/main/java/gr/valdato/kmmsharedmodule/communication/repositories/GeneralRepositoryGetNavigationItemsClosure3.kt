/*
 * Implements a suspend function type that reduces a home items base response to the list of
 * navigation items held inside its EntitiesModel wrapper.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiHomeItemsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmNavigationItemModel
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel

internal class GeneralRepositoryGetNavigationItemsClosure3 :
    suspend (KmmBaseResponse<ApiHomeItemsResponse, ApiEmptyData, EntitiesModel<KmmNavigationItemModel>>) -> List<KmmNavigationItemModel> {

    /**
     * Returns only the items list and drops the wrapper; no copy is made here, so the caller gets
     * the same list object the entity holds.
     */
    override suspend fun invoke(response: KmmBaseResponse<ApiHomeItemsResponse, ApiEmptyData, EntitiesModel<KmmNavigationItemModel>>): List<KmmNavigationItemModel> {
        return response.entity.items
    }
}
