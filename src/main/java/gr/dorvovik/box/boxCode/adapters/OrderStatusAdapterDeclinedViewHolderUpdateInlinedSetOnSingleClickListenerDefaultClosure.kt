/*
 * Lets one tap per timeout window through to the declined section's call control. A tap disables
 * the target and posts DeclinedSingleClickReenable on the main looper to restore it after timeout
 * milliseconds. It then passes the section's number to the adapter's callTheShop callback, if one
 * is set.
 */
package gr.dorvovik.box.boxCode.adapters

import android.os.Handler
import android.os.Looper
import android.view.View

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

internal class OrderStatusAdapterDeclinedViewHolderUpdateInlinedSetOnSingleClickListenerDefaultClosure(
    private val target: View,
    private val timeout: Long,
    private val adapter: OrderStatusAdapter,
    private val section: KmmOrderStatusState.Section.DeclinedSection
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps that arrive while the view is disabled are dropped.
        if (!target.isEnabled) return
        // Always true here, because of the check above, so the posted runnable re-enables the
        // view.
        val wasEnabled = target.isEnabled
        // Ignore further taps until the timeout has passed
        target.isEnabled = false

        Handler(Looper.getMainLooper()).postDelayed(
            DeclinedSingleClickReenable(target, wasEnabled),
            timeout
        )

        adapter.callTheShop?.invoke(section.number)
    }
}
