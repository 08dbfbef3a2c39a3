/*
 * Unwraps a discover filters response: a suspend function object that takes the combined response
 * wrapper and returns only its entity, the list model of quick filters.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetDiscoverFiltersResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel

internal class GeneralRepositoryGetDiscoverFiltersClosure4 :
    suspend (KmmBaseResponse<ApiGetDiscoverFiltersResponse, ApiEmptyData, EntitiesModel<QuickFilterModel>>) -> EntitiesModel<QuickFilterModel> {
    override suspend operator fun invoke(response: KmmBaseResponse<ApiGetDiscoverFiltersResponse, ApiEmptyData, EntitiesModel<QuickFilterModel>>): EntitiesModel<QuickFilterModel> {
        // Nothing is saved or changed here, and the raw response and data inside the wrapper are
        // not read.
        return response.entity
    }
}
