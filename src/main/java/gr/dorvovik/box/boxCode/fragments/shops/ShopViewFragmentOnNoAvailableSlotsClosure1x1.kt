/*
 * When given true, posts a DeeplinkLoadedEvent on the default EventBus and stops. When given
 * false, it calls the fragment's onBackPressed.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

internal class ShopViewFragmentOnNoAvailableSlotsClosure1x1(private val fragment : ShopViewFragment) : (Boolean) -> Unit {
    override fun invoke(isAvailable: Boolean) {
        if(isAvailable)
        {
            Timber.d("Posting DeeplinkLoadedEvent")
            EventBus.getDefault().post(DeeplinkLoadedEvent())
            return
        }
        fragment.onBackPressed()
    }
}
