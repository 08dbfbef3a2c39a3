/*
 * Declares the one suspending call for shops not yet rated; meta is always ApiEmptyData.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetShopsToRateResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

interface KmmRatingService {
    suspend fun getNotRatedShopsWithOrder(
    ): KmmApiBaseResponse<ApiGetShopsToRateResponse, ApiEmptyData>
}
