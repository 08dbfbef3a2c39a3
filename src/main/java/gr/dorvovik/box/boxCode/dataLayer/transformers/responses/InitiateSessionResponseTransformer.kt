/*
 * Turns an API session-start response into its domain form. Shared base fields are copied first by
 * BaseResponseTransformer.populate, and then the session token is set.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiInitiateSessionResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InitiateSessionResponse

class InitiateSessionResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiInitiateSessionResponse): InitiateSessionResponse {
            return InitiateSessionResponse().apply {
                BaseResponseTransformer.populate(this, apiResponse)
                this.token = apiResponse.token
            }
        }
    }
}
