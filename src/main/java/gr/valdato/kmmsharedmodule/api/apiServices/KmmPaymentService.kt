/*
 * Declares the suspending payment calls for saved cards, payment start, merchant reference, card
 * conversion steps and points, and card verification. Unlike the orders calls, every parameter
 * here is non-null. Only the first three calls take an nbgAppName.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCreditCardVerificationRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.InitiatePaymentRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConversionStepAndPointsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCreditCardVerificationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetCardsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetMerchantRefResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiInitiatePaymentResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

interface KmmPaymentService {
    /**
     * The nbgAppName string is passed as given, with no default.
     */
    suspend fun getCards(nbgAppName: String): KmmApiBaseResponse<ApiGetCardsResponse, ApiEmptyData>
    suspend fun initiatePayment(request: InitiatePaymentRequest, nbgAppName: String): KmmApiBaseResponse<ApiInitiatePaymentResponse, ApiEmptyData>
    /**
     * Looks up a merchant reference by order id together with nbgAppName.
     */
    suspend fun getMerchantRef(orderId: String, nbgAppName: String): KmmApiBaseResponse<ApiGetMerchantRefResponse, ApiEmptyData>
    /**
     * Keyed by a box id rather than by a card or order.
     */
    suspend fun getConversionStepsAndPointsForCreditCard(boxId: String): KmmApiBaseResponse<ApiConversionStepAndPointsResponse, ApiEmptyData>
    suspend fun verifyCreditCard(body: ApiCreditCardVerificationRequest): KmmApiBaseResponse<ApiCreditCardVerificationResponse, ApiEmptyData>
}
