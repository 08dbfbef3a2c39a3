/*
 * Lets one tap per timeout window through to the delivery section's call control. A tap disables
 * the target and posts DeliveryInfoSingleClickReenable on the main looper to restore it after
 * timeout milliseconds. It then passes the section's contact number to the adapter's callTheShop
 * callback, if one is set.
 */
package gr.dorvovik.box.boxCode.adapters

import android.os.Handler
import android.os.Looper
import android.view.View

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

internal class OrderStatusAdapterDeliveryInfoViewHolderUpdateLambdaInlinedSetOnSingleClickListenerDefaultClosure2x1(
    private val target: View,
    private val timeout: Long,
    private val adapter: OrderStatusAdapter,
    private val section: KmmOrderStatusState.Section.DeliverySection
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps that arrive while the view is disabled are dropped.
        if (!target.isEnabled) return
        val wasEnabled = target.isEnabled
        // Ignore further taps until the timeout has passed
        target.isEnabled = false

        Handler(Looper.getMainLooper()).postDelayed(
            DeliveryInfoSingleClickReenable(target, wasEnabled),
            timeout
        )

        adapter.callTheShop?.invoke(section.contactNumber)
    }
}
