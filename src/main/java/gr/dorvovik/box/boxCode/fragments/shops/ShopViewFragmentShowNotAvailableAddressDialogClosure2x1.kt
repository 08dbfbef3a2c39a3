/*
 * Reacts to a shop-area check: if the shop is in a valid area it logs and posts a
 * DeeplinkLoadedEvent on the default EventBus, and otherwise it calls the fragment's
 * onBackPressed.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal class ShopViewFragmentShowNotAvailableAddressDialogClosure2x1(
    private val fragment: ShopViewFragment,
) : (Boolean) -> Unit {
    override fun invoke(shopIsInValidArea: Boolean) {
        if (shopIsInValidArea) {
            Timber.d("Posting DeeplinkLoadedEvent")
            EventBus.getDefault().post(DeeplinkLoadedEvent())
        } else {
            fragment.onBackPressed()
        }
    }
}
