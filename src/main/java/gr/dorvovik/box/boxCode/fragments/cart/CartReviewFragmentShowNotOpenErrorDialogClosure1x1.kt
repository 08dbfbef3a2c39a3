/*
 * Handles the not-open error dialog's answer. A positive answer posts a DeeplinkLoadedEvent on the
 * default EventBus, and any other answer calls the fragment's onBackPressed.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

internal class CartReviewFragmentShowNotOpenErrorDialogClosure1x1(
        private val fragment: CartReviewFragment
                                         ) : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        if(isPositive) {
            Timber.d("Posting DeeplinkLoadedEvent")
            EventBus.getDefault()
                    .post(DeeplinkLoadedEvent())
        } else {
            fragment.onBackPressed()
        }
    }
}
