/*
 * Click listener that drops clicks while the target view is disabled. Otherwise it disables the
 * view for timeout milliseconds, schedules its re-enable on the main looper and calls
 * doneButtonPressed on the held location fragment.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

import android.os.Handler
import android.os.Looper
import android.view.View

class GetLocationFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure(private val target: View, private val timeout: Long,
                               private val fragment: GetLocationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (target?.isEnabled == false)
            return

        val enabled = target?.isEnabled ?: true
        target?.isEnabled = false

        // Disable the view for the timeout to block repeated clicks, then restore its state
        Handler(Looper.getMainLooper()).postDelayed({ target?.isEnabled = enabled }, timeout)

        fragment.doneButtonPressed()
    }
}
