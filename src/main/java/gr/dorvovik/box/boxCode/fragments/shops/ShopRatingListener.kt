/*
 * Callback that reports a completed shop rating, which may be null.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel

interface ShopRatingListener {
    fun didRateShop(shopRating: RatingModel?)
}
