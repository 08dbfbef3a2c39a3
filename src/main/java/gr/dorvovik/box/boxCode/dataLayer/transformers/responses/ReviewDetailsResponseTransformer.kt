/*
 * Turns a review-details payload into a ReviewDetailsResponse with non-null defaults. Name and
 * terms go through getOrEmpty, and points falls back to 0. The second overload converts each API
 * question into a KmmSampleQuestion.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSampleQuestionModel
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiReviewDetailsResponsePayload
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ReviewDetailsResponse
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmSampleQuestion

object ReviewDetailsResponseTransformer {

    fun transform(apiModel: ApiReviewDetailsResponsePayload): ReviewDetailsResponse {
        return ReviewDetailsResponse().apply {
            name = apiModel.name.getOrEmpty()
            points = apiModel.points ?: 0
            apiModel
                    .questions?.mapNotNull { transform(it) }?.let { questions = ArrayList(it) }
            terms = apiModel.terms.getOrEmpty()
        }
    }


    // Questions without an id or title are dropped
    fun transform(apiModel: ApiSampleQuestionModel) : KmmSampleQuestion?{
        return KmmSampleQuestion().apply {
            // return null exits the whole function from inside apply, and the partly built
            // question is discarded.
            this.id = apiModel.id ?: return null
            this.title = apiModel.title ?: return null

        }
    }


}
