/*
 * Debounces the create-card button. A tap on an enabled view disables it and posts
 * SetUpUiCreateCardEnableRunnable to restore it on the main thread after timeoutMillis, then calls
 * fragment.createCard().
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.view.View

class SMLoyaltyNoCardFragmentSetUpUIInlinedSetOnSingleClickListenerDefaultClosure(
    private val targetView: android.view.View,
    private val timeoutMillis: Long,
    private val fragment: SMLoyaltyNoCardFragment
) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        if (!targetView.isEnabled) return
        // Always true, because disabled views returned early.
        val prev = targetView?.isEnabled ?: true
        targetView?.isEnabled = false
        android.os.Handler(
            android.os.Looper.getMainLooper()
        ).postDelayed(SetUpUiCreateCardEnableRunnable(targetView, prev), timeoutMillis)
        fragment.createCard()
    }
}
