/*
 * Converts supermarket loyalty-card API responses into domain objects through overloads of
 * transform, chosen by argument type. Get responses and single card models become KmmSMLoyaltyCard
 * values with empty-string and 0 fallbacks. The two create responses copy the new card id, and the
 * email flow also copies the customer token and points.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSMLoyaltyCardModel
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCreateEmailSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCreateSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CreateEmailSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CreateSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSMCardResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard

class SMLoyaltyCardResponseTransformer {
    companion object {

        fun transform(apiResponse: ApiGetSMCardResponse) : GetSMCardResponse {
            val response = GetSMCardResponse()

            // Every missing field falls back to an empty string or 0, so a response without
            // payload still produces a card. The customer token is stored as the token.
            response.loyaltyCard = KmmSMLoyaltyCard(
                supermarket = apiResponse.payload?.name ?: "",
                smCardId = apiResponse.payload?.cardId ?: "",
                token = apiResponse.payload?.customerToken ?: "",
                points = apiResponse.payload?.points ?: 0,
            )


            return response
        }

        /**
         * Only the card id is copied, and it stays null when the payload or cardId is missing.
         */
        fun transform(apiResponse: ApiCreateSMCardResponse): CreateSMCardResponse {
            val response = CreateSMCardResponse()

            response.smCardId = apiResponse.payload?.cardId

            return response
        }

        fun transform(apiResponse: ApiCreateEmailSMCardResponse): CreateEmailSMCardResponse {
            val response = CreateEmailSMCardResponse()

            // Unlike the get path, smCardId and customerToken stay null when missing; only points
            // fall back to 0.
            response.smCardId = apiResponse.payload?.cardId
            response.customerToken = apiResponse.payload?.customerToken
            response.points = apiResponse.payload?.points ?: 0

            return response
        }

        /**
         * Maps a card model on its own with the same fallbacks as the get response, so a card with
         * no fields becomes empty strings and 0 points.
         */
        fun transform(apiCard: ApiSMLoyaltyCardModel): KmmSMLoyaltyCard {
            return KmmSMLoyaltyCard(
                supermarket =  apiCard.name   ?: "",
                token = apiCard.customerToken ?: "",
                smCardId = apiCard.cardId ?: "",
                points = apiCard.points ?: 0
            )
        }

    }
}
