/*
 * Stores the lists inside a mapped discover items model, writing each one through its own service
 * on the repository.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiDiscoverItemsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDiscoverItems

internal class GeneralRepositoryGetDiscoverItemsClosure3(private val repository: GeneralRepository) :
    suspend (ApiDiscoverItemsResponse, ApiEmptyData, KmmDiscoverItems) -> Unit {
    /**
     * The saves run one after another in the written order: brands, chains, tastes, cuisines,
     * drinks. An exception from one save stops the saves after it. The response and data arguments
     * are not used.
     */
    override suspend operator fun invoke(response: ApiDiscoverItemsResponse, data: ApiEmptyData, items: KmmDiscoverItems){
        repository.brandsService.save(items.brands)
        repository.chainService.save(items.chains)
        repository.tastesService.save(items.tastes)
        repository.cuisineService.save(items.cuisines)
        repository.drinkService.save(items.drinks)
    }
}
