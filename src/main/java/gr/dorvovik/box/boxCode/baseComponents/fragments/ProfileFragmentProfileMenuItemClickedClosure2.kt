/*
 * Callback that, only on success, logs and posts a non-sticky DeeplinkLoadedEvent; only
 * subscribers registered at that moment receive it.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal object ProfileFragmentProfileMenuItemClickedClosure2 : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            Timber.d("Posting DeeplinkLoadedEvent")
            EventBus.getDefault().post(DeeplinkLoadedEvent())
        }
    }
}
