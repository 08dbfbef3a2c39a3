/*
 * Get-card button listener. Taps while the view is disabled are dropped; otherwise it disables the
 * view, posts SetUpUiGetCardEnableRunnable to re-enable it after timeoutMillis via the main
 * looper, and calls fragment.getCard().
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.view.View

class SMLoyaltyNoCardFragmentSetUpUIInlinedSetOnSingleClickListenerDefaultClosure3(
    private val targetView: android.view.View,
    private val timeoutMillis: Long,
    private val fragment: SMLoyaltyNoCardFragment
) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        if (!targetView.isEnabled) return
        val prev = targetView?.isEnabled ?: true
        targetView?.isEnabled = false
        android.os.Handler(
            android.os.Looper.getMainLooper()
        ).postDelayed(SetUpUiGetCardEnableRunnable(targetView, prev), timeoutMillis)
        fragment.getCard()
    }
}
