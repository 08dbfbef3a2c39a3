/*
 * A click on an enabled target disables it, calls the listener, and queues
 * SingleClickEnableRunnable so the target is re-enabled after the timeout.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Handler
import android.os.Looper
import android.view.View

class ViewExtensionsSetOnSingleClickListenerClosure(
    private val target: View,
    private val timeout: Long,
    private val listener: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A click while the view is disabled, such as a second tap before a 500 ms timeout ends,
        // is dropped.
        if (target.isEnabled) {
            val enabled = target?.isEnabled ?: true
            target?.isEnabled = false

            Handler(Looper.getMainLooper()).postDelayed(
                SingleClickEnableRunnable(target, enabled), timeout
            )

            listener()
        }
    }
}
