/*
 * Fetches quick discover filters from the webservice and stores them in QuickFiltersDatabase only
 * on success. It then returns the network result unchanged.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetDiscoverFiltersResponse

object QuickFiltersRepository {
    suspend fun getFilters(): NetworkResult<GetDiscoverFiltersResponse> {
        val getDiscoverFiltersRequest = Webservices.getFilters()

        // There is no branch for errors, so they pass through without touching the database.
        when (getDiscoverFiltersRequest) {
            is NetworkResult.Success -> QuickFiltersDatabase.store(getDiscoverFiltersRequest.data.discoverFilters)
        }

        return getDiscoverFiltersRequest
    }
}
