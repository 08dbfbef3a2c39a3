/*
 * Wraps a rating API model into a CreateUserRatingResponse by converting it with
 * RatingsTransformer. Unlike the referral and contest transformers, it populates no base response
 * fields, because its input is a bare model rather than a response.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRatingModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CreateUserRatingResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.RatingsTransformer

object CreateUserRatingResponseTransformer {

    fun transform(apiResponse: ApiRatingModel): CreateUserRatingResponse {
        val response = CreateUserRatingResponse()
        response.rating = RatingsTransformer.transform(apiResponse)
        return response
    }
}
