/*
 * A stateless singleton callback that takes a loaded flag and, only when it is true, logs and
 * broadcasts a DeeplinkLoadedEvent on the default EventBus.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Posts [DeeplinkLoadedEvent] when the deeplink reports it has loaded.
 */
object MyBoxFragmentPromoClickedClosure : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        // A false flag does nothing, so no event is posted.
        if (loaded) {
            Timber.d("Posting DeeplinkLoadedEvent")
            EventBus.getDefault().post(DeeplinkLoadedEvent())
        }
    }
}
