/*
 * Exposes payment features to callers as KmmResult values. Remote calls run through
 * performApiRequest from KmmBaseRepository. Card-verification records on the device run through
 * performTransaction. Some results are returned as the full base response, while others are
 * reduced with mapOnSuccess to a payload or a domain type. Both services come from Koin and are
 * resolved lazily the first time they are used.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConversionStepAndPointsResponse
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCreditCardVerificationRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.InitiatePaymentRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCreditCardVerificationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetCardsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetMerchantRefResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiInitiatePaymentResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.mappers.CardMapper
import gr.valdato.kmmsharedmodule.db.models.CreditCardVerificationModel
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.db.services.KmmLocalServices

import org.koin.core.component.inject

class PaymentRepository : KmmBaseRepository() {
    /**
     * Koin's inject() delegate resolves the service on first access, so Koin must have a
     * KmmApiServices binding before any request method runs.
     */
    private val apiService: KmmApiServices by inject()
    /**
     * Marked internal rather than private, so code elsewhere in the module can reach the local
     * store through this repository.
     */
    internal val localService: KmmLocalServices by inject()

    suspend fun initiatePayment(
        request: InitiatePaymentRequest,
        nbgAppName: String
    ): KmmResult<KmmBaseResponse<ApiInitiatePaymentResponse, ApiEmptyData, EntityModel>> {
        // ApiEmptyData and EntityModel fill the second and third type slots of KmmBaseResponse,
        // and the whole response is returned without mapping.
        return performApiRequest<ApiInitiatePaymentResponse, ApiEmptyData, EntityModel> { apiService.paymentService().initiatePayment(request, nbgAppName) }
    }

    suspend fun getMerchantRef(
        orderId: String,
        nbgAppName: String
    ): KmmResult<ApiGetMerchantRefResponse> {
        // The successful result is transformed by PaymentRepositoryGetMerchantRefClosure3, so
        // callers get ApiGetMerchantRefResponse instead of the wrapped base response.
        return performApiRequest<ApiGetMerchantRefResponse, ApiEmptyData, EntityModel> { apiService.paymentService().getMerchantRef(orderId, nbgAppName) }
            .mapOnSuccess(PaymentRepositoryGetMerchantRefClosure3())
    }

    suspend fun getCards(
        nbgAppName: String
    ): KmmResult<KmmBaseResponse<ApiGetCardsResponse, ApiEmptyData, EntityModel>> {
        return performApiRequest<ApiGetCardsResponse, ApiEmptyData, EntityModel> { apiService.paymentService().getCards(nbgAppName) }
    }

    suspend fun verifyCreditCard(
        body: ApiCreditCardVerificationRequest,
    ): KmmResult<KmmBaseResponse<ApiCreditCardVerificationResponse, ApiEmptyData, EntityModel>> {
        return performApiRequest<ApiCreditCardVerificationResponse, ApiEmptyData, EntityModel> { apiService.paymentService().verifyCreditCard(body) }
    }

    suspend fun storePanForVerification(
        pan: String
    ): KmmResult<Unit> = performTransaction(PaymentRepositoryStorePanForVerificationClosure2(pan, this))

    suspend fun getVerificationModelByPan(pan: String): KmmResult<CreditCardVerificationModel?> {
        // The result's value may be null, as the CreditCardVerificationModel? return type allows.
        return performTransaction {
            localService.cardsLocalService().getByPan(pan)
        }
    }

    suspend fun getConversionStepsAndPointsForCreditCard(
        boxId: String
    ): KmmResult<KmmCreditCardLoyaltyPoints> {
        // Only the payload of a successful response reaches CardMapper, which turns it into the
        // domain loyalty-points model.
        return performApiRequest<ApiConversionStepAndPointsResponse, ApiEmptyData, EntityModel> {
            apiService.paymentService().getConversionStepsAndPointsForCreditCard(boxId)
        }.mapOnSuccess { response ->
            CardMapper.mapToDomainCreditCardLoyaltyPoints(response.payload)
        }
    }

    suspend fun deleteVerificationModelByPan(pan: String): KmmResult<Unit> {
        // The delete runs inside performTransaction, so a failure comes back as a KmmResult
        // instead of being thrown to the caller.
        return performTransaction {
            localService.cardsLocalService().deleteByPan(pan)
        }
    }
}
