/*
 * Implements the payment and card-loyalty calls of KmmPaymentService over a shared Ktor
 * HttpClient. Each method builds its absolute address with RestClient.constructBaseURL, sends a
 * GET with query parameters or a POST with a body, and deserializes the response with body(). The
 * expected type comes from the method's return type. The methods keep no state of their own, so
 * they can be called in any order.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.RestClient
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCreditCardVerificationRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.InitiatePaymentRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConversionStepAndPointsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCreditCardVerificationResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEdenredLoginResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetCardsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetEdenredStatusResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetMerchantRefResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiInitiatePaymentResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody

/**
 * @see KmmPaymentService
 */
internal class KmmPaymentServiceImpl(private val client: HttpClient) : KmmPaymentService {
    /**
     * The Edenred calls return their response types directly, while the other calls return them
     * wrapped in KmmApiBaseResponse with ApiEmptyData as the second type argument.
     */
    override suspend fun edenredLogin(): ApiEdenredLoginResponse {
        return client.get(RestClient.constructBaseURL("api/payment/edenred/login")).body()
    }

    override suspend fun getCards(nbgAppName: String): KmmApiBaseResponse<ApiGetCardsResponse, ApiEmptyData> {
        return client.get(RestClient.constructBaseURL("api/payment/getCards")) {
            // nbgAppName is non-null here, so this query parameter is always present.
            parameter("nbgAppName", nbgAppName)
        }.body()
    }

    override suspend fun getConversionStepsAndPointsForCreditCard(
        boxId: String
    ): KmmApiBaseResponse<ApiConversionStepAndPointsResponse, ApiEmptyData> {
        return client.get(RestClient.constructBaseURL("api/cards/{boxId}/loyalty/points/")) {
            // Replace the "{boxId}" path placeholder with the actual value
            val segments = ArrayList(url.pathSegments)
            // The lookup matches a whole segment only, so if no segment equals the placeholder
            // text, the path is sent unchanged with the literal placeholder.
            val index = segments.indexOf("{boxId}")
            if (index >= 0) {
                // The boxId value is placed into the path segment as is.
                segments[index] = boxId.toString()
            }
            // The list is a copy of the path segments, so assigning it back is what actually
            // applies the substitution.
            url.pathSegments = segments
        }.body()
    }

    override suspend fun getEdenredStatus(): ApiGetEdenredStatusResponse {
        return client.get(RestClient.constructBaseURL("api/payment/edenred/status")).body()
    }

    override suspend fun getMerchantRef(
        orderId: String,
        nbgAppName: String?
    ): KmmApiBaseResponse<ApiGetMerchantRefResponse, ApiEmptyData> {
        return client.get(RestClient.constructBaseURL("api/payment/token")) {
            // The orderId is always sent as a query parameter.
            parameter("orderId", orderId)
            // Ktor's parameter() skips null values, so a null nbgAppName omits the key rather than
            // sending it empty.
            parameter("nbgAppName", nbgAppName)
        }.body()
    }

    override suspend fun initiatePayment(
        request: InitiatePaymentRequest,
        nbgAppName: String?
    ): KmmApiBaseResponse<ApiInitiatePaymentResponse, ApiEmptyData> {
        return client.post(RestClient.constructBaseURL("api/payment/initiate")) {
            setBody(request)
            // The app name travels in the query string alongside the serialized request body and
            // follows the same null rule as in getMerchantRef.
            parameter("nbgAppName", nbgAppName)
        }.body()
    }

    override suspend fun verifyCreditCard(body: ApiCreditCardVerificationRequest):
            KmmApiBaseResponse<ApiCreditCardVerificationResponse, ApiEmptyData> {
        // The verification request is sent as the body, with no query parameters.
        return client.post(RestClient.constructBaseURL("api/cards/loyalty/verify/")) {
            setBody(body)
        }.body()
    }
}
