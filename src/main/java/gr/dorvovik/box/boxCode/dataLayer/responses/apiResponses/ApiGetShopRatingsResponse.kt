/*
 * Wraps a nullable list of ratings, which defaults to null when none is given.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRatingModel

data class ApiGetShopRatingsResponse(
        val ratings: ArrayList<ApiRatingModel>? = null
)
