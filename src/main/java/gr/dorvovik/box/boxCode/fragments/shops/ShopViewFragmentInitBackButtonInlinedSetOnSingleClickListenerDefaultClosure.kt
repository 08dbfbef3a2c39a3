package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Ignores clicks while the view is disabled; otherwise disables the view, navigates back,
 * and restores the previous enabled state after [timeout] ms.
 */
class ShopViewFragmentInitBackButtonInlinedSetOnSingleClickListenerDefaultClosure(
    private val view: View,
    private val timeout: Long,
    private val fragment: ShopViewFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The captured view is checked, not the clicked one, so clicks during the timeout are
        // dropped.
        if (!this.view.isEnabled) return
        val initialViewState = this.view?.isEnabled ?: true
        // Disabling before navigating blocks a second tap from triggering back twice.
        this.view?.isEnabled = false
        // The main looper runs the restore on the UI thread, e.g. re-enabling 500 ms later if
        // timeout is 500.
        Handler(Looper.getMainLooper()).postDelayed(
            { this.view?.isEnabled = initialViewState },
            timeout,
        )
        fragment.onBackPressed()
    }
}
