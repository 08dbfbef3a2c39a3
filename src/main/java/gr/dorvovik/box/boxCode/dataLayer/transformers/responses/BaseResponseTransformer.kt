/*
 * Fills the shared error part of domain responses from an API response. transform builds a plain
 * BaseResponse, while transformers for subtypes call populate on their own instance.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class BaseResponseTransformer {

    companion object {
        fun populate(domainResponse: BaseResponse, apiResponse: ApiBaseResponse) {
            // An error is written only when the API sends one, so any error already on
            // domainResponse is kept otherwise.
            if (apiResponse.error != null) {
                domainResponse.error =
                    BaseErrorModelTransformer.transform(apiResponse.error)
            }
        }

        fun transform(
            apiResponse: ApiBaseResponse
        ): BaseResponse {
            return BaseResponse().apply {
                populate(this, apiResponse)
            }
        }
    }

}
