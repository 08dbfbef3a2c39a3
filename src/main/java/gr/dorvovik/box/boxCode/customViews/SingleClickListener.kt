package gr.dorvovik.box.boxCode.customViews

import android.os.Handler
import android.os.Looper
import android.view.View

// Disables the view for [timeout] ms after a click so repeated taps are ignored
class SingleClickListener(private val view: View, private val timeout: Long, private val onCouponsViewClicked: (() -> Unit)?) : View.OnClickListener {

    override fun onClick(v: View?) {

        // A click during the timeout window is dropped without calling the callback.
        if (!view.isEnabled)
            return

        // This is always true after the check above, so the view is re-enabled after timeout.
        val enabled = view?.isEnabled ?: true
        view?.isEnabled = false

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(EnableViewRunnable(view, enabled), timeout)

        onCouponsViewClicked?.invoke()
    }
}
