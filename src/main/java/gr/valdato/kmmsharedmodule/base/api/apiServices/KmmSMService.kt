/*
 * Declares the order-check call, which takes a request body and returns an ApiCheckOrderResponse
 * inside the shared response wrapper.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCheckSMOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCheckOrderResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

internal interface KmmSMService {
    /**
     * The caller builds the whole request object; the method only adds the suspending call and the
     * typed result.
     */
    suspend fun checkOrder(body: ApiCheckSMOrderRequest): KmmApiBaseResponse<ApiCheckOrderResponse, ApiEmptyData>
}
