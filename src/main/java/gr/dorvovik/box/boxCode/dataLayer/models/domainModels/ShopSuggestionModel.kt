/*
 * Carries one campaign's banner data for the shop menu's suggestion strip, sorted against coupons
 * through the inherited priority. All fields start null and are filled by whatever builds the
 * banner. showInfoOnClick derives the tap behaviour from the modal texts.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

/**
 * A campaign banner in a shop menu: product campaigns show their points and products, the others
 * a text (or, while their time range runs, a countdown title) that can open more info.
 */
class ShopSuggestionModel : ShopSuggestionItem() {
    var campaignName: String? = null
    var campaignMultiplier: Int? = null
    var campaignPoints: Int? = null
    var image: KmmAsset? = null
    var products: ArrayList<ProductModel>? = null
    var title: String? = null
    var description: String? = null
    var timeRange: DailyTimeRangeModel? = null
    /**
     * Either modal text being non-empty enables the info tap: a null title with description "x"
     * still gives true.
     */
    var modalTitle: String? = null
    var modalDescription: String? = null

    /**
     * A tap opens the campaign's info only when the campaign has info to show.
     */
    val showInfoOnClick: Boolean
        get() = !modalTitle.isNullOrEmpty() || !modalDescription.isNullOrEmpty()
}
