/*
 * Only rating and lastRatingDate are nullable; shopId defaults to an empty string and
 * suggestedProducts to an empty list.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingProductModel
import java.util.Date

/**
 * The user's last rating of a shop, with the products suggested for the next rating.
 */
class MyRatingModel {
    var rating: Int? = null
    var shopId: String = ""
    var lastRatingDate: Date? = null
    var suggestedProducts: List<RatingProductModel> = emptyList()
}
