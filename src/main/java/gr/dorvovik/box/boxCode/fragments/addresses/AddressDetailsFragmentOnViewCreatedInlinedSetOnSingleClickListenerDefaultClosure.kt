/*
 * Click listener that ignores clicks while the target view is disabled. Otherwise it disables the
 * view for timeout milliseconds and then restores it. It logs an add_new_address event unless the
 * fragment's delete button is visible, then calls doOnSaveAddress.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

class AddressDetailsFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure(private val target: View, private val timeout: Long,
                               private val fragment: AddressDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (target?.isEnabled == false)
            return

        val enabled = target?.isEnabled ?: true
        target?.isEnabled = false

        // Disable the view for the timeout to block repeated clicks, then restore its state
        Handler(Looper.getMainLooper()).postDelayed({ target?.isEnabled = enabled }, timeout)

        // A null binding or delete button also fails the visibility check, so the event is logged
        // in that case too.
        if (fragment.binding?.deleteAddress?.visibility != View.VISIBLE) {
            FirebaseUtilities.logEvent("add_new_address")
        }

        fragment.doOnSaveAddress()
    }
}
