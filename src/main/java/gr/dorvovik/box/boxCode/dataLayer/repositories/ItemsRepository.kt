/*
 * Fetches the item catalogue from the web service and, on success, writes each of its five lists
 * (brands, chains, tastes, cuisines, drinks) into its own database holder. The result is then
 * returned unchanged.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.BrandsDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ChainsDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.DrinksDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.TastesDatabase
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetItemsResponse

object ItemsRepository {
    suspend fun getItems(): NetworkResult<GetItemsResponse> {
        val result = Webservices.getItems()
        // Only a Success carries data, so any other result is returned as is and no database is
        // written.
        if (result is NetworkResult.Success) {
            BrandsDatabase.store(result.data.brands)
            ChainsDatabase.store(result.data.chains)
            TastesDatabase.store(result.data.tastes)
            CuisinesDatabase.store(result.data.cuisines)
            DrinksDatabase.store(result.data.drinks)
        }
        return result
    }
}
