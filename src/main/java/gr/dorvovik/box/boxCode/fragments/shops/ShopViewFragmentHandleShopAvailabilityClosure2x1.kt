/*
 * Turns a Boolean result into either an event broadcast or a back navigation on the held fragment.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/** Posts a DeeplinkLoadedEvent when the check passes, otherwise navigates back. */
internal class ShopViewFragmentHandleShopAvailabilityClosure2x1(private val fragment: ShopViewFragment) : (Boolean) -> Unit {
    override fun invoke(isAvailable: Boolean) {
        if (isAvailable) {
            Timber.d("Posting DeeplinkLoadedEvent")
            // Goes to the default bus, so every registered DeeplinkLoadedEvent subscriber receives
            // it.
            EventBus.getDefault().post(DeeplinkLoadedEvent())
        } else {
            // When the result is false, no event is posted.
            fragment.onBackPressed()
        }
    }
}
