/*
 * Holds the result of creating a user rating; the rating model stays null until the response sets
 * it.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel

class CreateUserRatingResponse : BaseResponse() {
    var rating: RatingModel? = null
}
