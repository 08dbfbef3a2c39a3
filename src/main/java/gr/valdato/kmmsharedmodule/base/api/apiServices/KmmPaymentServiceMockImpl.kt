/*
 * Implements KmmPaymentService with fixed answers and no I/O. Every argument, nbgAppName and
 * request bodies included, is ignored. Several responses are built positionally from empty strings
 * and false, and the others come from no-argument constructors, so the content of every result is
 * decided entirely by those literals and defaults. The two Edenred methods return unwrapped
 * objects, matching the interface.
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

/**
 * This class is not open, unlike the orders and general service mocks, so individual methods
 * cannot be overridden by a subclass.
 */
class KmmPaymentServiceMockImpl : KmmPaymentService {
    override suspend fun initiatePayment(
        request: InitiatePaymentRequest,
        nbgAppName: String?
    ): KmmApiBaseResponse<ApiInitiatePaymentResponse, ApiEmptyData> {
        // ApiInitiatePaymentResponse is constructed positionally with an empty string and false.
        // If that constructor's parameter order changes, these literals land in different fields.
        return KmmApiBaseResponse(
            data = ApiInitiatePaymentResponse("", false),
            meta = ApiEmptyData()
        )
    }

    override suspend fun edenredLogin(): ApiEdenredLoginResponse {
        // Returned unwrapped and built positionally from one empty string.
        return ApiEdenredLoginResponse("")
    }

    override suspend fun getEdenredStatus(): ApiGetEdenredStatusResponse {
        return ApiGetEdenredStatusResponse()
    }

    override suspend fun getMerchantRef(
        orderId: String,
        nbgAppName: String?
    ): KmmApiBaseResponse<ApiGetMerchantRefResponse, ApiEmptyData> {
        // Two positional empty strings are returned whatever orderId is supplied.
        return KmmApiBaseResponse(
            data = ApiGetMerchantRefResponse("", ""),
            meta = ApiEmptyData()
        )
    }

    override suspend fun getCards(nbgAppName: String): KmmApiBaseResponse<ApiGetCardsResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiGetCardsResponse(),
            meta = ApiEmptyData()
        )
    }

    /**
     * The request body is never read, so the result is the same for any card.
     */
    override suspend fun verifyCreditCard(body: ApiCreditCardVerificationRequest): KmmApiBaseResponse<ApiCreditCardVerificationResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiCreditCardVerificationResponse(),
            meta = ApiEmptyData()
        )
    }

    /**
     * boxId is ignored, and every box gets a default ApiConversionStepAndPointsResponse.
     */
    override suspend fun getConversionStepsAndPointsForCreditCard(boxId: String): KmmApiBaseResponse<ApiConversionStepAndPointsResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiConversionStepAndPointsResponse(),
            meta = ApiEmptyData()
        )
    }

}
