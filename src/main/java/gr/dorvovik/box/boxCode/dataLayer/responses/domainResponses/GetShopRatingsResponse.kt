/*
 * Holds a list of rating models, set once at construction.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel

class GetShopRatingsResponse(val allRatings: ArrayList<RatingModel>)
