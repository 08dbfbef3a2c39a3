/*
 * Converts the API sample-review registration response into the domain one. It copies the base
 * fields via BaseResponseTransformer and then takes rating from averageScore.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiRegisterSampleReviewResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.RegisterSampleReviewResponse

class SampleResponseTransformer {
    companion object {
        fun transform(apiModel: ApiRegisterSampleReviewResponse): RegisterSampleReviewResponse {
            return RegisterSampleReviewResponse().apply {
                BaseResponseTransformer.populate(this, apiModel)
                this.rating = apiModel.averageScore
            }
        }
    }
}
