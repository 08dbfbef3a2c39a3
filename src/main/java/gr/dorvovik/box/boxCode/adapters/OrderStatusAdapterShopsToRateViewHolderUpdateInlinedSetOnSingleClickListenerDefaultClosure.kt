/*
 * Toggles the adapter's shops-to-rate expansion, allowing at most one tap per timeout window. A
 * tap disables the target and schedules ShopsToRateSingleClickReenable on the main looper after
 * timeout milliseconds. It then flips isRatingSectionExpanded on the adapter and asks the holder
 * to update its content from the section and the shops adapter.
 */
package gr.dorvovik.box.boxCode.adapters

import android.os.Handler
import android.os.Looper
import android.view.View

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

internal class OrderStatusAdapterShopsToRateViewHolderUpdateInlinedSetOnSingleClickListenerDefaultClosure(
    private val target: View,
    private val timeout: Long,
    private val adapter: OrderStatusAdapter,
    private val holder: OrderStatusAdapter.ShopsToRateViewHolder,
    private val section: KmmOrderStatusState.Section.RateOrdersSection,
    private val shopsAdapter: OrderShopsToRateAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps that arrive while the view is disabled are dropped.
        if (!target.isEnabled) return

        val wasEnabled = target.isEnabled
        // Ignore further taps until the timeout has passed
        target.isEnabled = false

        Handler(Looper.getMainLooper()).postDelayed(
            ShopsToRateSingleClickReenable(target, wasEnabled),
            timeout
        )

        // The flag is flipped before updateContent is called, and it is kept on the adapter rather
        // than on this listener or the holder.
        adapter.isRatingSectionExpanded = !adapter.isRatingSectionExpanded
        holder.updateContent(section, shopsAdapter)
    }
}
