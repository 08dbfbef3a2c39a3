/*
 * Debounced handler that disables the view and schedules SetUpUiRedeemEnableRunnable to restore it
 * after timeoutMillis. It then appends the shop's company to the kGuestUserFor preference and
 * calls listener.cardRedeemed(false), which is skipped when listener is null.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.view.View

class SMLoyaltyNoCardFragmentSetUpUIInlinedSetOnSingleClickListenerDefaultClosure2(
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
        ).postDelayed(SetUpUiRedeemEnableRunnable(targetView, prev), timeoutMillis)

        // The stored string is loaded and the company is concatenated onto it with no separator;
        // nothing checks whether it is already present.
        gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil.saveSharedPreference(
            gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil.loadSharedPreference("kGuestUserFor") + fragment.shop.company,
            "kGuestUserFor"
        )
        fragment.listener?.cardRedeemed(false)
    }
}
