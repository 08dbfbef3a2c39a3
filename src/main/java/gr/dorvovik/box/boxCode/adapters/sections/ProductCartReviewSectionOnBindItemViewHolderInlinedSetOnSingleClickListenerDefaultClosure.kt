/*
 * Debounces clicks on a cart-review item. An enabled view is disabled at once, and a
 * CartItemClickEnableRunnable re-enables it after timeout milliseconds on the main looper. The
 * bound cart product then goes to the section listener's didSelect.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.viewModels.CartProductViewModel

class ProductCartReviewSectionOnBindItemViewHolderInlinedSetOnSingleClickListenerDefaultClosure(
    private val view: View,
    private val timeout: Long,
    private val section: ProductCartReviewSection,
    private val cartProductViewModel: CartProductViewModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks during the cooldown find the view disabled and are dropped.
        if (view.isEnabled) {
            val enabled = view.isEnabled
            view.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed(
                CartItemClickEnableRunnable(view, enabled),
                timeout
            )
            section.listener.didSelect(cartProductViewModel)
        }
    }
}
