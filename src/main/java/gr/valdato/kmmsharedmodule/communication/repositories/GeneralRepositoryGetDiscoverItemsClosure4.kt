/*
 * Implements a suspending function over a discover-items response wrapper and returns its entity,
 * typed by the wrapper's third type argument as KmmDiscoverItems, with no further unwrapping.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDiscoverItemsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmDiscoverItems

internal class GeneralRepositoryGetDiscoverItemsClosure4 :
    suspend (KmmBaseResponse<ApiDiscoverItemsResponse, ApiEmptyData, KmmDiscoverItems>) -> KmmDiscoverItems {
    override suspend operator fun invoke(
        response: KmmBaseResponse<ApiDiscoverItemsResponse, ApiEmptyData, KmmDiscoverItems>
    ): KmmDiscoverItems {
        return response.entity
    }
}
