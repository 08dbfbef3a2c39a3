/*
 * Click handler for an offer cart review section header. It ignores taps while the target view is
 * disabled, disables it for timeout milliseconds, and then selects the section's cart product.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.os.Handler
import android.os.Looper
import android.view.View

class OfferCartReviewSectionOnBindHeaderViewHolderInlinedSetOnSingleClickListenerDefaultClosure(private val target: View, private val timeout: Long,
    private val section: OfferCartReviewSection): View.OnClickListener {
    override fun onClick(view: View) {
        if (!target.isEnabled) {
            return
        }
        // Because of the early return, enabled is always true here, so the delayed post re-enables
        // the view.
        val enabled = target.isEnabled
        target.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({ target.isEnabled = enabled }, timeout)
        // With zero or several cart products, the tap still starts the disabled window but selects
        // nothing.
        if (section.productSectionViewModel.cartProductViewModels.size == 1) {
            section.listener.didSelect(section.productSectionViewModel.cartProductViewModels.first())
        }
    }
}
