package gr.dorvovik.box.boxCode.customViews.checkout

import android.os.Handler
import android.view.View

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

/**
 * Click listener that ignores repeated clicks.
 * It prevents multiple clicks in a short period of time.
 **/
class SingleClickListener(
    private val target: View,
    private val timeout: Long,
    private val item: KmmCheckoutState.ReplacementSection,
    private val showProductReplacementBottomSheet: (() -> Unit)?
):
    View.OnClickListener {

    override fun onClick(view: View?) {
        // A disabled target means a click within the timeout window, so it is dropped.
        if (!target.isEnabled) {
            // View is not enabled
            return
        }

        // Save the actual state.
        val enabledSave = target.isEnabled

        // Disable the view to supress further clicks.
        target.isEnabled = false
        // Enable the view after a while. This way a double click will be ignored.
        Handler().postDelayed(EnableViewRunnable(target, enabledSave), timeout)
        // The view is disabled and re-enabled even when the item is not interactive; only the
        // callback is skipped.
        if (item.isUserInteractive)
            showProductReplacementBottomSheet?.invoke()
    }
}
