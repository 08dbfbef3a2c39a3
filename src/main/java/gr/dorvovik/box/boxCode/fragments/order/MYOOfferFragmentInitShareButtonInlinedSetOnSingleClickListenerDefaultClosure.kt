package gr.dorvovik.box.boxCode.fragments.order

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Ο Listener που καλείται όταν ο χρήστης πατήσει το share button στο Offer Fragment
 *
 * @property clickedView το View ή το Item στο οποίο έκανε κλικ ο χρήστης
 * @property timeout το χρονικό διάστημα σε milliseconds εώς να ενεργοποιηθεί το view ξανά
 *
 */
class MYOOfferFragmentInitShareButtonInlinedSetOnSingleClickListenerDefaultClosure(
        private val clickedView: View,
        private val timeout: Long,
) : View.OnClickListener {
    override fun onClick(view: View) {

        // While the view is disabled inside the timeout window, extra taps are ignored.
        if (!this@MYOOfferFragmentInitShareButtonInlinedSetOnSingleClickListenerDefaultClosure.clickedView.isEnabled) return

        val prevEnabled : Boolean = this@MYOOfferFragmentInitShareButtonInlinedSetOnSingleClickListenerDefaultClosure.clickedView?.isEnabled ?: true

        // The view is disabled at once, so a second tap within timeout milliseconds is blocked.
        this@MYOOfferFragmentInitShareButtonInlinedSetOnSingleClickListenerDefaultClosure.clickedView?.isEnabled = false

        with(Handler(Looper.getMainLooper())) {
            // The view is re-enabled on the main looper after timeout milliseconds. This listener
            // triggers no other action.
            postDelayed(MYOOfferShareButtonRunnable(clickedView, prevEnabled), timeout)
        }

    }
}
