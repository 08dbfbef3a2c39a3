/*
 * Stores quick filters for discover: a suspend function object that holds the repository and hands
 * the mapped model's items to the repository's quick filter service.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetDiscoverFiltersResponse
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel

internal class GeneralRepositoryGetDiscoverFiltersClosure3(private val repository: GeneralRepository) :
    suspend (ApiGetDiscoverFiltersResponse, ApiEmptyData, EntitiesModel<QuickFilterModel>) -> Unit {
    /**
     * Only the third argument is used; the response and data parameters exist to fit the function
     * type.
     */
    override suspend operator fun invoke(response: ApiGetDiscoverFiltersResponse, data: ApiEmptyData, model: EntitiesModel<QuickFilterModel>){
        repository.quickFilterService.save(model.items)
    }
}
