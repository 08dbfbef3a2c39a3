/*
 * Completion callback for the card deep link that posts a DeeplinkLoadedEvent to the default
 * EventBus only when parsing succeeded.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

val CardClickedDeeplinkCallback = { success: Boolean ->
    if (success) {
        Timber.d("Posting DeeplinkLoadedEvent")
        EventBus.getDefault().post(DeeplinkLoadedEvent())
    }
    Unit
}
