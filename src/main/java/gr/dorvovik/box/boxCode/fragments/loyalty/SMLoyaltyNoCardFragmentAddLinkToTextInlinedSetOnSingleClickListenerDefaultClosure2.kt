/*
 * Guards the personal-data terms link against double taps. An enabled view is disabled, and
 * AddLinkPersonalDataEnableRunnable is posted to the main looper to restore it after
 * timeoutMillis. onTermsClick gets the link, or null when loyaltyInfo or its URL is null.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.view.View

class SMLoyaltyNoCardFragmentAddLinkToTextInlinedSetOnSingleClickListenerDefaultClosure2(
    private val targetView: android.view.View,
    private val timeoutMillis: Long,
    private val fragment: SMLoyaltyNoCardFragment,
    private val loyaltyInfo: gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo?
) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        if (!targetView.isEnabled) return
        val prev = targetView?.isEnabled ?: true
        targetView?.isEnabled = false
        android.os.Handler(
            android.os.Looper.getMainLooper()
        ).postDelayed(AddLinkPersonalDataEnableRunnable(targetView, prev), timeoutMillis)
        fragment.onTermsClick(loyaltyInfo?.personalDataTermsUrl?.link)
    }
}
