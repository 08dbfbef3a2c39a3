/*
 * Implements a suspending function over a discover-filters response wrapper and returns its entity
 * as an EntitiesModel of QuickFilterModel. The entity's type is fixed by the wrapper's third type
 * argument, so no conversion happens here.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetDiscoverFiltersResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel

internal class GeneralRepositoryGetDiscoverFiltersClosure4 :
    suspend (KmmBaseResponse<ApiGetDiscoverFiltersResponse, ApiEmptyData, EntitiesModel<QuickFilterModel>>) -> EntitiesModel<QuickFilterModel> {
    override suspend operator fun invoke(
        response: KmmBaseResponse<ApiGetDiscoverFiltersResponse, ApiEmptyData, EntitiesModel<QuickFilterModel>>
    ): EntitiesModel<QuickFilterModel> {
        return response.entity
    }
}
