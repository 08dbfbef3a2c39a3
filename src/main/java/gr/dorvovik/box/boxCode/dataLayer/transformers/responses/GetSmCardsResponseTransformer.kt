/*
 * Converts each API loyalty card with SMLoyaltyCardResponseTransformer and sets the resulting list
 * on a new GetSmCardsResponse.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetSmCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSmCardsResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard

class GetSmCardsResponseTransformer {
    companion object {
        fun transform(response: ApiGetSmCardsResponse): GetSmCardsResponse {

            val smLoyaltyCards = arrayListOf<KmmSMLoyaltyCard>()
            GetSmCardsResponse().let {
                // With a null payload or card list the loop is skipped, and loyaltyCards is set to
                // an empty list rather than null.
                response.payload?.loyaltyCards?.let {
                    for (apiCard in it) {
                        smLoyaltyCards.add(SMLoyaltyCardResponseTransformer.transform(apiCard))
                    }
                }
                it.loyaltyCards = smLoyaltyCards
                // This return exits transform itself, not just the let block.
                return it
            }
        }
    }
}
