/*
 * Answers the order check locally with a fixed result built from default-constructed response and
 * data objects, making no network call.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCheckSMOrderRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCheckOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

open class KmmSMServiceImplMock : KmmSMService {
    /**
     * The request body is never read, so every call, including one with a null body, returns an
     * equivalent result.
     */
    override suspend fun checkOrder(body: ApiCheckSMOrderRequest?): KmmApiBaseResponse<ApiCheckOrderResponse, ApiEmptyData> {
        val response = ApiCheckOrderResponse()
        val data = ApiEmptyData()

        return KmmApiBaseResponse(response, data)
    }
}
