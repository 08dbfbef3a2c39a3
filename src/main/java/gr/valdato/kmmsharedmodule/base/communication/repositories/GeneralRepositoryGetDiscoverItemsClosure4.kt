/*
 * Unwraps a discover items response: a suspend function object that takes the combined response
 * wrapper and returns its entity, the discover items model.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiDiscoverItemsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDiscoverItems

internal class GeneralRepositoryGetDiscoverItemsClosure4 :
    suspend (KmmBaseResponse<ApiDiscoverItemsResponse, ApiEmptyData, KmmDiscoverItems>) -> KmmDiscoverItems {
    override suspend operator fun invoke(response: KmmBaseResponse<ApiDiscoverItemsResponse, ApiEmptyData, KmmDiscoverItems>): KmmDiscoverItems {
        // The raw response and data inside the wrapper are not read.
        return response.entity
    }
}
