/*
 * Debounces clicks on the cart-review section header: an enabled view is disabled at once, and a
 * HeaderClickEnableRunnable posted on the main looper re-enables it after timeout milliseconds.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.os.Handler
import android.os.Looper
import android.view.View

class ProductCartReviewSectionOnBindHeaderViewHolderInlinedSetOnSingleClickListenerDefaultClosure(
    private val view: View,
    private val timeout: Long,
    private val section: ProductCartReviewSection
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (view.isEnabled) {
            // Disable the view for the timeout so repeated clicks are ignored
            val enabled = view.isEnabled
            view.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed(
                HeaderClickEnableRunnable(view, enabled),
                timeout
            )
            // Only a section with exactly one cart product passes it to didSelect; with zero or
            // several products, the click only starts the cooldown.
            if (section.productSectionViewModel.cartProductViewModels.size == 1) {
                section.listener.didSelect(section.productSectionViewModel.cartProductViewModels.first())
            }
        }
    }
}
