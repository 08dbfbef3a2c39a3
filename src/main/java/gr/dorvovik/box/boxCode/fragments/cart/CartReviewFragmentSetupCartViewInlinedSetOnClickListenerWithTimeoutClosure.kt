/*
 * Checkout click listener that ignores taps while its target view is disabled. An accepted tap
 * disables the target and schedules it to be re-enabled. It then clears checkOrderResponse and
 * either opens checkout or shows the invalid-address alert.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import android.os.Handler
import android.os.Looper
import android.view.View

import gr.dorvovik.box.boxCode.activities.ShopActivity

import gr.valdato.kmmsharedmodule.utils.orFalse

class CartReviewFragmentSetupCartViewInlinedSetOnClickListenerWithTimeoutClosure(
        private val target: View,
        private val timeout: Long,
        private val fragment: CartReviewFragment
                          ) : View.OnClickListener {
    override fun onClick(view: View) {
        // The check reads target, not the clicked view passed in.
        if(!target.isEnabled)
            return

        // Block repeated taps until the timeout has passed
        target.isEnabled = !target.isEnabled

        // enabled is computed after the flip, so it is true and the target comes back after
        // timeout milliseconds on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(
            TimeoutEnableRunnable(
                target = target,
                enabled = !target.isEnabled
                                 ), timeout
                                                   )

        with(fragment) {
            shopOrderHelper.checkOrderResponse = null
            // A host that is not a ShopActivity, or a null isAddressValid, counts as false and
            // leads to the alert.
            if((activity as? ShopActivity)?.isAddressValid.orFalse())
                presentCheckout()
            else
                showAlertForNotValidAddress()
        }
    }
}
