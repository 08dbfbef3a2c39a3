/*
 * Singleton callback that posts a DeeplinkLoadedEvent on the default EventBus only when navigation
 * reports success; false does nothing.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent

import org.greenrobot.eventbus.EventBus

object MyBoxFragmentHandleNavigationActionClosure1x1 : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            EventBus.getDefault().post(DeeplinkLoadedEvent())
        }
    }
}
