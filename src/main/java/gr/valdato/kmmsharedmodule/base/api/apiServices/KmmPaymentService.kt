/*
 * Declares the payment-side calls: starting a payment, Edenred login and status, merchant
 * reference lookup, the card list, card verification, and conversion steps and points per box.
 * Most calls are wrapped in KmmApiBaseResponse with empty meta. The two Edenred calls instead
 * return their response type directly, so callers read those results without a data or meta
 * wrapper.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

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

interface KmmPaymentService {
    /**
     * Here nbgAppName may be null, whereas getCards requires it to be non-null.
     */
    suspend fun initiatePayment(
        request: InitiatePaymentRequest,
        nbgAppName: String?
    ): KmmApiBaseResponse<ApiInitiatePaymentResponse, ApiEmptyData>

    /**
     * Unlike most methods here, the result is not wrapped in KmmApiBaseResponse.
     */
    suspend fun edenredLogin(): ApiEdenredLoginResponse

    suspend fun getEdenredStatus(): ApiGetEdenredStatusResponse

    suspend fun getMerchantRef(
        orderId: String,
        nbgAppName: String?
    ): KmmApiBaseResponse<ApiGetMerchantRefResponse, ApiEmptyData>

    suspend fun getCards(
        nbgAppName: String
    ): KmmApiBaseResponse<ApiGetCardsResponse, ApiEmptyData>

    suspend fun verifyCreditCard(
        body: ApiCreditCardVerificationRequest
    ): KmmApiBaseResponse<ApiCreditCardVerificationResponse, ApiEmptyData>

    /**
     * The lookup is keyed by boxId alone.
     */
    suspend fun getConversionStepsAndPointsForCreditCard(
        boxId: String
    ): KmmApiBaseResponse<ApiConversionStepAndPointsResponse, ApiEmptyData>
}
