/*
 * Converts an ApiMyRatingModel into a MyRatingModel, defaulting a missing rating to 0 and a
 * missing shop id to empty, and mapping each suggested product through RatingsTransformer.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiMyRatingModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.MyRatingModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.RatingsTransformer
import java.util.Date

class MyRatingModelTransformer {
    companion object {
        fun transform(apiRating: ApiMyRatingModel): MyRatingModel {
            val ratingModel = MyRatingModel()

            ratingModel.rating = apiRating.rating ?: 0
            ratingModel.shopId = apiRating.shopId.orEmpty()

            // The API sends the date in seconds
            if (apiRating.lastRatingDate != null)
                // The 1000L factor makes the product a Long. For example, 60 seconds becomes 60000
                // milliseconds.
                ratingModel.lastRatingDate = Date(apiRating.lastRatingDate!! * 1000L)

            // Products are mapped one to one with no filtering. Without a product list, the
            // suggestions keep their default.
            apiRating.products?.let {
                ratingModel.suggestedProducts = it.map(RatingsTransformer::transform)
            }

            return ratingModel
        }
    }
}
