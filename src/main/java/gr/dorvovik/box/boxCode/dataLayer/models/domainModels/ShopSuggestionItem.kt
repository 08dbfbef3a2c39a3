package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

/**
 * An entry of a shop menu's suggestion strip: a campaign banner or a coupon.
 */
open class ShopSuggestionItem {
    /**
     * Higher priorities are shown first.
     */
    var priority: Int = 0
}
