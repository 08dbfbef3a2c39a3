/*
 * Posts a new DeeplinkLoadedEvent on the default EventBus, after a debug log, only when invoked
 * with true; false does nothing.
 */
package gr.dorvovik.box.boxCode.fragments.contests

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal object ContestDetailsFragmentCtaClickedClosure : (Boolean) -> Unit {
    override fun invoke(parsed: Boolean) {
        if (parsed) {
            Timber.d("Posting DeeplinkLoadedEvent")
            EventBus.getDefault().post(DeeplinkLoadedEvent())
        }
    }
}
