/*
 * Click handler for one offer cart review item that reports its cart product to the section's
 * listener. A tap disables the target view, and a main-thread post re-enables it after timeout
 * milliseconds.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.viewModels.CartProductViewModel

class OfferCartReviewSectionOnBindItemViewHolderInlinedSetOnSingleClickListenerDefaultClosure(private val target: View, private val timeout: Long,
    private val section: OfferCartReviewSection,
    private val cartProductViewModel: CartProductViewModel): View.OnClickListener {
    override fun onClick(view: View) {
        // Taps arriving during the disabled window are dropped.
        if (!target.isEnabled) {
            return
        }
        val enabled = target.isEnabled
        target.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({ target.isEnabled = enabled }, timeout)
        section.listener.didSelect(cartProductViewModel)
    }
}
