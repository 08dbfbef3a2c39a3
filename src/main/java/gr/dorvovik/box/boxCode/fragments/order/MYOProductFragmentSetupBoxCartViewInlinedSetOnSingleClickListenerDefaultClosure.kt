package gr.dorvovik.box.boxCode.fragments.order

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Ο Listener που καλείται όταν ο χρήστης πατήσει το cart button στο Product Fragment
 *
 * @property clickedView το View ή το Item στο οποίο έκανε κλικ ο χρήστης
 * @property timeout το χρονικό διάστημα σε milliseconds εώς να ενεργοποιηθεί το view ξανά
 * @property fragment το Fragment στο οποίο ανήκει το view
 *
 */
class MYOProductFragmentSetupBoxCartViewInlinedSetOnSingleClickListenerDefaultClosure(
        private val clickedView: View,
        private val timeout: Long,
        private val fragment: MYOProductFragment
) : View.OnClickListener {
    override fun onClick(view: View) {

        // While the view is disabled inside the timeout window, extra taps are dropped, so the
        // cart opens at most once per window.
        if (!this@MYOProductFragmentSetupBoxCartViewInlinedSetOnSingleClickListenerDefaultClosure.clickedView.isEnabled) return

        val prevEnabled : Boolean = this@MYOProductFragmentSetupBoxCartViewInlinedSetOnSingleClickListenerDefaultClosure.clickedView?.isEnabled ?: true

        // The view is disabled before the parent fragment is told, so a quick second tap is
        // already blocked.
        this@MYOProductFragmentSetupBoxCartViewInlinedSetOnSingleClickListenerDefaultClosure.clickedView?.isEnabled = false

        with(Handler(Looper.getMainLooper())) {
            // The main looper is used so that the view is re-enabled on the UI thread after
            // timeout milliseconds.
            postDelayed(MYOProductCartButtonRunnable(clickedView, prevEnabled), timeout)
        }

        // The cart tap is handed to the parent makeYourOwnFragment, not handled by this fragment.
        this@MYOProductFragmentSetupBoxCartViewInlinedSetOnSingleClickListenerDefaultClosure.fragment.makeYourOwnFragment.didTapOnCartButton()

    }
}
