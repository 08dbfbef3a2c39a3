/*
 * Mock of KmmRatingService that makes no network request and always returns a successful-looking
 * response with an empty shop list and empty metadata.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetShopsToRateResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

/**
 * Declared open, so a subclass can override the method to return other data.
 */
open class KmmRatingServiceMockImpl : KmmRatingService {

    override suspend fun getNotRatedShopsWithOrder(): KmmApiBaseResponse<ApiGetShopsToRateResponse, ApiEmptyData> {
        // A new mutable list is built on every call, so a caller that changes it does not alter
        // later results.
        return KmmApiBaseResponse(
            data = ApiGetShopsToRateResponse(
                shops = mutableListOf()
            ),
            meta = ApiEmptyData()
        )
    }
}
