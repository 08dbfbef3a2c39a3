/*
 * Debounces taps on a view and then either asks for an address check or passes the tap to the
 * fragment. The first accepted tap disables the view and posts EnableViewRunnable on the main
 * looper to restore its earlier enabled state after the timeout.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.events.CheckAddressEvent
import gr.valdato.kmmsharedmodule.utils.orFalse
import org.greenrobot.eventbus.EventBus

/**
 * Click listener of the box cart view that ignores repeated clicks until the timeout has passed.
 */
class MakeYourOwnOfferFragmentSetupBoxCartViewInlinedSetOnSingleClickListenerDefaultClosure(private val targetView: View,
                          private val timeout: Long,
                          private val fragment: MakeYourOwnOfferFragment): View.OnClickListener {
    override fun onClick(view: View) {
        // Taps on a disabled view are dropped, including those that land in the timeout window
        // after an accepted tap.
        if (!targetView.isEnabled)
            return

        val wasEnabled = targetView.isEnabled
        targetView.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed(EnableViewRunnable(targetView, wasEnabled), timeout)

        // A null hasValidAddress counts as false, so outside the cart an unknown address posts
        // CheckAddressEvent.
        if (!fragment.isInCart && !fragment.shopOrderHelper.hasValidAddress.orFalse()) {
            EventBus.getDefault().post(CheckAddressEvent())
        } else {
            fragment.didTapOnCartButton()
        }
    }
}
