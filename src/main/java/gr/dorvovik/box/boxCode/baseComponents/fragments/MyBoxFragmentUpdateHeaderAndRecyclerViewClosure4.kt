/*
 * Singleton callback that asks DeepLinkManager to parse a fixed claim-coupon deep link. It posts a
 * DeeplinkLoadedEvent on the default EventBus only when parsing reports success.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

object MyBoxFragmentUpdateHeaderAndRecyclerViewClosure4 : () -> Unit {
    override fun invoke() {
        DeepLinkManager.sharedInstance.parseDeepLink(
            "foodbox://app/claimCoupon",
            { loaded ->
                if (loaded) {
                    Timber.d("Posting DeeplinkLoadedEvent")
                    // A plain post, not a sticky one, so only subscribers registered at this
                    // moment receive it.
                    EventBus.getDefault().post(DeeplinkLoadedEvent())
                }
            }
        )
    }
}
