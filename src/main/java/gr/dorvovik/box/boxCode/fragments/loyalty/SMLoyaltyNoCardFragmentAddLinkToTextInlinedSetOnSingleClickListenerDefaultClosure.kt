/*
 * Click listener that blocks repeat taps on the loyalty terms link. It disables the view,
 * schedules AddLinkEnableRunnable on the main looper to restore it after timeoutMillis, then asks
 * the fragment to open the terms link.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.view.View

class SMLoyaltyNoCardFragmentAddLinkToTextInlinedSetOnSingleClickListenerDefaultClosure(
    private val targetView: android.view.View,
    private val timeoutMillis: Long,
    private val fragment: SMLoyaltyNoCardFragment,
    private val loyaltyInfo: gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo?
) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // A disabled view means a cooldown is running, so the tap is dropped.
        if (!targetView.isEnabled) return
        val prev = targetView?.isEnabled ?: true
        targetView?.isEnabled = false
        android.os.Handler(
            android.os.Looper.getMainLooper()
        ).postDelayed(AddLinkEnableRunnable(targetView, prev), timeoutMillis)
        fragment.onTermsClick(loyaltyInfo?.loyaltyTerms?.link)
    }
}
