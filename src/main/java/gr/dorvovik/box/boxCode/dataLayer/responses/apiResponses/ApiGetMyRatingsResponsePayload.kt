/*
 * Payload holding the user's ratings as a list that defaults to null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiMyRatingModel

data class ApiGetMyRatingsResponsePayload(val userRatings: List<ApiMyRatingModel>? = null)
