/*
 * Turns a boolean trigger into a DeeplinkLoadedEvent on the default EventBus: false does nothing,
 * and each true call logs and posts a new event.
 */
package gr.dorvovik.box.boxCode.profile

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Posts a DeeplinkLoadedEvent when invoked with true.
 */
internal object ProfileFragmentOnTriggerEventClosure: (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (loaded) {
            Timber.d("Posting DeeplinkLoadedEvent")
            EventBus.getDefault().post(DeeplinkLoadedEvent())
        }
    }
}
