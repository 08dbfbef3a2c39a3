/*
 * Converts an API price response to a domain PriceResponse. Base fields are copied through
 * BaseResponseTransformer.populate, then the price is taken from the payload data and stays null
 * if either is absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPriceResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.PriceResponse

class PriceResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiPriceResponse): PriceResponse {
            return PriceResponse().apply {
                BaseResponseTransformer.populate(this, apiResponse)
                this.price = apiResponse.payload?.data?.price
            }
        }

    }

}
