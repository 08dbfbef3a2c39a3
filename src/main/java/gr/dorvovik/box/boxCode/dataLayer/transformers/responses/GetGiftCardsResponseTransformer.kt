/*
 * Builds a GetGiftCardsResponse from the API response. The base response fields are copied first,
 * then each payload entry goes through GiftCardModelTransformer and is kept only if the result is
 * non-null.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.GiftCardModel
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetGiftCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetGiftCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.GiftCardModelTransformer

class GetGiftCardsResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiGetGiftCardsResponse): GetGiftCardsResponse {
            val response = GetGiftCardsResponse()
            BaseResponseTransformer.populate(response, apiResponse)

            val giftCards = mutableListOf<GiftCardModel>()

            apiResponse.payload?.forEach {
                GiftCardModelTransformer.transform(it)?.let { modelTransformed -> giftCards.add(modelTransformed) }
            }

            // giftCards is always assigned, and it is an empty list when the payload is null or no
            // entry converts.
            response.giftCards = ArrayList(giftCards)
            return response
        }
    }
}
