/*
 * Maps a price breakdown row of the order status state to an icon resource for display.
 */
package gr.dorvovik.box.boxCode.helpers.orderStatus

import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem.PriceBreakDownItemEnum

object OrderStatusPriceBreakDownItemHelper {
    fun KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem.getImageDrawable(): Int? {
        // Only delivery and donation tips have icons, and every other item kind gives null, so
        // callers must handle a missing image.
        return when (itemEnum) {
            PriceBreakDownItemEnum.DELIVERY_TIP -> R.drawable.delivery_tip_icon
            PriceBreakDownItemEnum.DONATION_TIP -> R.drawable.eke_icon
            else -> null
        }
    }
}
