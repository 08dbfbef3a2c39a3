package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/** Posts a DeeplinkLoadedEvent when the user segment check passes, otherwise navigates back. */
internal class ShopViewFragmentCheckUserSegmentFromDeepLinkClosure1x1(private val fragment: ShopViewFragment) : (Boolean) -> Unit {
    override fun invoke(isSupported: Boolean) {
        // A false result leaves the deeplink unhandled and pops the fragment instead.
        if (isSupported) {
            Timber.d("Posting DeeplinkLoadedEvent")
            // Posting goes to the default bus, so only subscribers registered on that instance
            // receive the event.
            EventBus.getDefault().post(DeeplinkLoadedEvent())
        } else {
            fragment.onBackPressed()
        }
    }
}
