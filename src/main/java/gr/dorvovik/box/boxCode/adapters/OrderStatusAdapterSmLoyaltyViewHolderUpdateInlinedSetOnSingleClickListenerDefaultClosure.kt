/*
 * Calls the adapter's showSMCards callback, if set, allowing one tap per timeout window. A tap
 * disables the target and posts SmLoyaltySingleClickReenable on the main looper to restore it
 * after timeout milliseconds.
 */
package gr.dorvovik.box.boxCode.adapters

import android.os.Handler
import android.os.Looper
import android.view.View

internal class OrderStatusAdapterSmLoyaltyViewHolderUpdateInlinedSetOnSingleClickListenerDefaultClosure(
    private val target: View,
    private val timeout: Long,
    private val adapter: OrderStatusAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps that arrive while the view is disabled are dropped.
        if (!target.isEnabled) return
        val wasEnabled = target.isEnabled
        // Ignore further taps until the timeout has passed
        target.isEnabled = false

        Handler(Looper.getMainLooper()).postDelayed(
            SmLoyaltySingleClickReenable(target, wasEnabled),
            timeout
        )

        adapter.showSMCards?.invoke()
    }
}
