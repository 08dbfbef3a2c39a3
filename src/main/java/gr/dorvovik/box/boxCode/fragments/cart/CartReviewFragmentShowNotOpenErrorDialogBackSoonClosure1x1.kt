/*
 * Function object taking a Boolean: on true it logs and posts a DeeplinkLoadedEvent to the default
 * EventBus, otherwise it calls the fragment's onBackPressed.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal class CartReviewFragmentShowNotOpenErrorDialogBackSoonClosure1x1(
    private val fragment: CartReviewFragment
) : (Boolean) -> Unit {
    override fun invoke(showReorderButton: Boolean) {
        if (showReorderButton) {
            Timber.d("Posting DeeplinkLoadedEvent")
            EventBus.getDefault().post(DeeplinkLoadedEvent())
        } else {
            fragment.onBackPressed()
        }
    }
}
