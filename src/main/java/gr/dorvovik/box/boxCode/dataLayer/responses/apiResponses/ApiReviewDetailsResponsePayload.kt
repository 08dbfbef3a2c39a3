/*
 * Immutable review-details payload whose terms, questions, name and points all default to null, so
 * any of them may be absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSampleQuestionModel
import java.util.ArrayList

data class ApiReviewDetailsResponsePayload(
    val terms: String? = null,
    val questions: ArrayList<ApiSampleQuestionModel>? = null,
    val name: String? = null,
    val points: Int? = null
)
