/*
 * Turns a single-offer API response into the domain response, copying the shared base fields first
 * and then converting the offer.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetOfferResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetOfferResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ProductsTransformer

class GetOfferResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiGetOfferResponse): GetOfferResponse {
            val response = GetOfferResponse()

            BaseResponseTransformer.populate(response, apiResponse)

            // The offer is converted only when the payload, the offer and its _id are all present;
            // otherwise response.offer keeps its default.
            apiResponse.payload?.offer?.takeIf {
                apiResponse.payload?.offer?._id != null
            }?.let {
                response.offer = ProductsTransformer.transform(apiResponse.payload?.offer)
            }

            return response
        }
    }
}
