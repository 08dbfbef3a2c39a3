/*
 * Implements a suspending callback that takes a raw discover-filters response, optional extra data
 * and the mapped filter model. It persists the model's items through the repository's
 * quickFilterService and returns nothing.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetDiscoverFiltersResponse
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel

internal class GeneralRepositoryGetDiscoverFiltersClosure3(
    private val repository: GeneralRepository
) : suspend (ApiGetDiscoverFiltersResponse, ApiEmptyData?, EntitiesModel<QuickFilterModel>) -> Unit {
    override suspend operator fun invoke(
        response: ApiGetDiscoverFiltersResponse,
        modelData: ApiEmptyData?,
        model: EntitiesModel<QuickFilterModel>
    ) {
        // The response and modelData arguments are not read; only the mapped model's items reach
        // storage.
        repository.quickFilterService.save(model.items)
    }
}
