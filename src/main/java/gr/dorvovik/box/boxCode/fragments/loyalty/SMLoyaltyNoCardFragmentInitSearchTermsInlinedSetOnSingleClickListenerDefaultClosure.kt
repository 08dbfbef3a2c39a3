/*
 * Click listener for the find-card terms link. It ignores taps while the view is disabled;
 * otherwise it disables the view, posts InitSearchTermsEnableRunnable on the main looper to
 * restore the earlier state after timeoutMillis, and passes findCardTermsUrl's link to
 * onTermsClick.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.view.View

class SMLoyaltyNoCardFragmentInitSearchTermsInlinedSetOnSingleClickListenerDefaultClosure(
    private val targetView: android.view.View,
    private val timeoutMillis: Long,
    private val fragment: SMLoyaltyNoCardFragment,
    private val loyaltyInfo: gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo?
) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        if (!targetView.isEnabled) return
        // Always true here, since disabled views returned above.
        val prev = targetView?.isEnabled ?: true
        targetView?.isEnabled = false
        android.os.Handler(
            android.os.Looper.getMainLooper()
        ).postDelayed(InitSearchTermsEnableRunnable(targetView, prev), timeoutMillis)
        fragment.onTermsClick(
            loyaltyInfo?.findCardTermsUrl?.link
        )
    }
}
