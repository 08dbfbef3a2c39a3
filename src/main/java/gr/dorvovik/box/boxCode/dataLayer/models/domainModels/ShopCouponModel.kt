/*
 * Wraps a CouponUIItem so a coupon can appear as a ShopSuggestionItem.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.dorvovik.box.boxCode.adapters.main.CouponUIItem

data class ShopCouponModel(
    val coupon: CouponUIItem
) : ShopSuggestionItem()
