/*
 * Suspend mapper that turns a conversion-steps-and-points API response into the domain
 * KmmCreditCardLoyaltyPoints. It reads only the payload and hands it to CardMapper, which does all
 * field mapping. Nothing else in the response is examined here.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConversionStepAndPointsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.mappers.CardMapper
import gr.valdato.kmmsharedmodule.db.models.EntityModel

internal class PaymentRepositoryGetConversionStepsAndPointsForCreditCardClosure3 :
    suspend (KmmBaseResponse<ApiConversionStepAndPointsResponse, ApiEmptyData, EntityModel>) -> KmmCreditCardLoyaltyPoints {
    override suspend operator fun invoke(response: KmmBaseResponse<ApiConversionStepAndPointsResponse, ApiEmptyData,
            EntityModel>): KmmCreditCardLoyaltyPoints {
        // Any defaulting or conversion of payload fields happens inside CardMapper, not in this
        // class.
        return CardMapper.mapToDomainCreditCardLoyaltyPoints(response.payload)
    }
}
