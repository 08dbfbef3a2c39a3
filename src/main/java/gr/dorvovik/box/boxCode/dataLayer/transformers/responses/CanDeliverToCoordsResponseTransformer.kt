/*
 * Builds a CanDeliverToCoordsResponse by first copying any API error through
 * BaseResponseTransformer, then reading the delivery check result from payload.shops.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCanDeliverToCoordsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CanDeliverToCoordsResponse

class CanDeliverToCoordsResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiCanDeliverToCoordsResponse): CanDeliverToCoordsResponse {

            return CanDeliverToCoordsResponse().apply {
                BaseResponseTransformer.populate(this, apiResponse)
                // A missing payload or shops object reads as not found.
                this.found = apiResponse.payload?.shops?.found ?: false
                // The minimum price stays null when the API does not send it.
                this.minimumAllowedDeliveryOrderTotalPrice =
                    apiResponse.payload?.shops?.minimumAllowedDeliveryOrderTotalPrice
                // deliveryFees is assigned only when sent; otherwise it keeps the model's default.
                apiResponse.payload?.shops?.deliveryFees?.also {
                    this.deliveryFees = it
                }
            }

        }
    }
}
