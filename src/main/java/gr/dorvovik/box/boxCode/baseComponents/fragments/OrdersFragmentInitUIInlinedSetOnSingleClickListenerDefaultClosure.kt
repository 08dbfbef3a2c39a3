/*
 * Click handler that ignores taps while the view is disabled; otherwise it disables the view for a
 * while and calls the fragment's onBackPressed.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Handler
import android.os.Looper
import android.view.View

class OrdersFragmentInitUIInlinedSetOnSingleClickListenerDefaultClosure(
    private val singleClickView: View,
    private val timeout: Long,
    private val fragment: OrdersFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ignore clicks while the view is disabled
        if (singleClickView.isEnabled.not()) return
        // Always true here after the check above; the delayed main-looper post puts it back after
        // timeout milliseconds, so taps in that window are dropped.
        val enabled = singleClickView.isEnabled
        singleClickView.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({singleClickView.isEnabled = enabled}, timeout)
        fragment.onBackPressed()
    }
}
