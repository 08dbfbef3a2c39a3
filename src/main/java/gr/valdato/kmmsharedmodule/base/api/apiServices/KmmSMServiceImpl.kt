/*
 * Sends the order check to the server over HTTP through the injected Ktor client and decodes the
 * reply into the shared response wrapper. The single method posts the request to one fixed
 * endpoint path and returns the decoded result unchanged, adding no checks or mapping of its own.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.RestClient
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCheckSMOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCheckOrderResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody

class KmmSMServiceImpl(private val client: HttpClient) : KmmSMService {

    override suspend fun checkOrder(body: ApiCheckSMOrderRequest): KmmApiBaseResponse<ApiCheckOrderResponse, ApiEmptyData> {
        // The generic body call reads and converts the whole reply, so a reply that cannot be
        // decoded into this wrapper type throws instead of returning.
        val response = client.post(RestClient.constructBaseURL("api/integration/supermarket/order/check")) {
            // The body is passed to setBody as is; how it is serialized depends on the client's
            // configured content negotiation.
            setBody(body)
        }.body<KmmApiBaseResponse<ApiCheckOrderResponse, ApiEmptyData>>()

        return response
    }
}
