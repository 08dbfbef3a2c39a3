/*
 * Rating bar change handler that reports the section's order and the new score to the adapter's
 * rateOrderAction callback, if one is set.
 */
package gr.dorvovik.box.boxCode.adapters

import android.widget.RatingBar

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

internal class OrderStatusAdapterRateCurrentShopViewHolderUpdateClosure(
    private val adapter: OrderStatusAdapter,
    private val section: KmmOrderStatusState.Section.RateCurrentShopSection
) : (RatingBar, Float) -> Unit {
    override fun invoke(ratingBar: RatingBar, score: Float) {
        // toInt truncates, so a score of 3.5 is sent as 3.
        adapter.rateOrderAction?.invoke(section.order, score.toInt())
    }
}
