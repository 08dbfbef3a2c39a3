/*
 * Declares the suspend contract for an order check: a nullable ApiCheckSMOrderRequest goes in, and
 * a KmmApiBaseResponse wrapping ApiCheckOrderResponse comes back.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCheckSMOrderRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCheckOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

interface KmmSMService {
    suspend fun checkOrder(
        body: ApiCheckSMOrderRequest?
    ): KmmApiBaseResponse<ApiCheckOrderResponse, ApiEmptyData>
}
