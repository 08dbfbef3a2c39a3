/*
 * Calls the payment and loyalty-card endpoints through the injected Ktor HttpClient. Each method
 * builds its URL with RestClient.constructBaseURL, adds query parameters, a request body or both,
 * and decodes the reply with body() into a KmmApiBaseResponse. That response is typed by the
 * call's payload class, with ApiEmptyData as its second type. The class keeps no state of its own,
 * so the calls can be made in any order.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.RestClient
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCreditCardVerificationRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.InitiatePaymentRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConversionStepAndPointsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCreditCardVerificationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetCardsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetMerchantRefResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiInitiatePaymentResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody

class KmmPaymentServiceImpl(private val client: HttpClient): KmmPaymentService {
    override suspend fun initiatePayment(request: InitiatePaymentRequest, nbgAppName: String): KmmApiBaseResponse<ApiInitiatePaymentResponse, ApiEmptyData> {
        return client.post(RestClient.constructBaseURL("api/payment/initiate")) {
            setBody(request)
            // The request object goes in the body, while nbgAppName travels as a query parameter
            // on the same POST.
            parameter("nbgAppName", nbgAppName)
        }.body()
    }

    override suspend fun getCards(nbgAppName: String): KmmApiBaseResponse<ApiGetCardsResponse, ApiEmptyData> {
        return client.get(RestClient.constructBaseURL("api/payment/getCards")) {
            parameter("nbgAppName", nbgAppName)
        }.body()
    }

    override suspend fun getConversionStepsAndPointsForCreditCard(boxId: String): KmmApiBaseResponse<ApiConversionStepAndPointsResponse, ApiEmptyData> {
        // The path keeps a literal "{boxId}" segment, which the builder swaps in place. For
        // example, boxId "42" turns segments api, cards, {boxId}, loyalty, points into api, cards,
        // 42, loyalty, points.
        return client.get(RestClient.constructBaseURL("api/cards/{boxId}/loyalty/points/")) {
            // Replace the "{boxId}" placeholder segment with the actual id
            val pathSegments = ArrayList(url.pathSegments)
            // indexOf finds only the first "{boxId}" segment, so only that one is replaced. When
            // none is found, index is -1 and the unchanged list is written back.
            val index = pathSegments.indexOf("{boxId}")
            if (index >= 0) {
                pathSegments[index] = boxId.toString()
            }
            url.pathSegments = pathSegments
        }.body()
    }

    override suspend fun getMerchantRef(orderId: String, nbgAppName: String): KmmApiBaseResponse<ApiGetMerchantRefResponse, ApiEmptyData> {
        return client.get(RestClient.constructBaseURL("api/payment/token")) {
            // This call sends both values as query parameters on a GET and has no body.
            parameter("orderId", orderId)
            parameter("nbgAppName", nbgAppName)
        }.body()
    }

    override suspend fun verifyCreditCard(body: ApiCreditCardVerificationRequest): KmmApiBaseResponse<ApiCreditCardVerificationResponse, ApiEmptyData> {
        return client.post(RestClient.constructBaseURL("api/cards/loyalty/verify/")) {
            setBody(body)
        }.body()
    }
}
