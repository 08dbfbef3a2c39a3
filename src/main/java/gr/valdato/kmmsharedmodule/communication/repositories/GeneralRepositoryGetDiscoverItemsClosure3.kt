/*
 * Implements a suspending callback that takes a raw discover-items response, optional extra data
 * and the mapped KmmDiscoverItems. It hands each of the model's lists to a matching service on the
 * repository, calling deleteAndSaveAll on each.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDiscoverItemsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.communication.domain.KmmDiscoverItems

internal class GeneralRepositoryGetDiscoverItemsClosure3(
    private val repository: GeneralRepository
) : suspend (ApiDiscoverItemsResponse, ApiEmptyData?, KmmDiscoverItems) -> Unit {
    override suspend operator fun invoke(
        response: ApiDiscoverItemsResponse,
        modelData: ApiEmptyData?,
        model: KmmDiscoverItems
    ) {
        // The six calls are suspending and run in sequence, each awaited before the next. If one
        // throws, the later lists are not written.
        repository.brandsService.deleteAndSaveAll(model.brands)
        repository.chainService.deleteAndSaveAll(model.chains)
        repository.tastesService.deleteAndSaveAll(model.tastes)
        repository.cuisineService.deleteAndSaveAll(model.cuisines)
        repository.drinkService.deleteAndSaveAll(model.drinks)
        repository.groupingsService.deleteAndSaveAll(model.groupings)
    }
}
