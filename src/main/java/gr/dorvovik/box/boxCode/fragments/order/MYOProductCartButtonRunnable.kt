package gr.dorvovik.box.boxCode.fragments.order

import android.view.View

/**
 * Το Runnable που επαναφέρει την κατάσταση enabled του cart button του Product Fragment μετά το timeout
 *
 * @property clickedView το View στο οποίο κάνει κλικ ο χρήστης
 * @property enabled η κατάσταση ως προς το enabled του clickedView
 *
 */
class MYOProductCartButtonRunnable (
        private val clickedView: View,
        private val enabled: Boolean
) : Runnable {
    override fun run() {
        // This runs on the main looper after the timeout and writes back the state captured at
        // click time.
        clickedView?.isEnabled = enabled
    }
}
