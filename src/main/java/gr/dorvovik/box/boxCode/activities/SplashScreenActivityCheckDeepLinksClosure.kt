/*
 * Posts a DeeplinkLoadedEvent on the default EventBus when invoked with true; a false argument
 * does nothing.
 */
package gr.dorvovik.box.boxCode.activities

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus

internal object SplashScreenActivityCheckDeepLinksClosure : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (loaded) EventBus.getDefault()
            .post(DeeplinkLoadedEvent())
    }
}
