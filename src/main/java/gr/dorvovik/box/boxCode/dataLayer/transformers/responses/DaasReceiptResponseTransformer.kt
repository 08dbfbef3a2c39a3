/*
 * Builds a domain receipt response from the API one by copying the shared base fields through
 * BaseResponseTransformer, then reading the receipt link from the optional payload.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetDaasReceiptResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetDaasReceiptResponse

class DaasReceiptResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiGetDaasReceiptResponse): GetDaasReceiptResponse {
            return GetDaasReceiptResponse().apply {
                BaseResponseTransformer.populate(this, apiResponse)
                // A null payload leaves link null instead of failing.
                this.link = apiResponse.payload?.link
            }
        }
    }
}
