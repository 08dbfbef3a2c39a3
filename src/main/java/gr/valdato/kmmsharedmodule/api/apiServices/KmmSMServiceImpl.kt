/*
 * Implements KmmSMService by posting the caller's request object to the supermarket order-check
 * path built by RestClient.constructBaseURL. The reply is then decoded into KmmApiBaseResponse.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.RestClient
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCheckSMOrderRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCheckOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url

class KmmSMServiceImpl(
    private val client: HttpClient
) : KmmSMService {
    override suspend fun checkOrder(body: ApiCheckSMOrderRequest?) =
        client.post {
            url("${RestClient.constructBaseURL("api/integration/supermarket/order/check")}")
            // The request object is forwarded unchanged; this method adds no fields and does no
            // null check of its own.
            setBody(body)
        }.body<KmmApiBaseResponse<ApiCheckOrderResponse, ApiEmptyData>>()
}
