/*
 * Runs a shop lookup off the main thread and returns to the UI thread to finish. The progress bar
 * is switched on before the IO work starts and switched off first in both result branches, before
 * the event or the error is handled.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.events.AddressMockUpdateEvent
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkType
import org.greenrobot.eventbus.EventBus

/**
 * [BottomNavigationActivity.handleKmmDeepLink]'s
 * [KmmDeepLinkType.UpdateTheLocationWithMock] branch.
 * Loads the shops for a mock-location key and, on success, posts
 * [AddressMockUpdateEvent]; on failure the error is shown.
 *
 * [deepLink] is typed as the full [KmmDeepLinkType] and cast internally.
 */
internal class BottomNavigationActivityHandleKmmDeepLinkClosure1x7(
    private val activity: BottomNavigationActivity,
    private val deepLink: KmmDeepLinkType,
) : () -> Unit {

    override fun invoke() {
        activity.showProgressBar(true)
        activity.runOnIOThread {
            // The cast happens inside the IO block, so a deep link of another type throws
            // ClassCastException on the IO thread rather than when the closure is built.
            val locationKey = (deepLink as KmmDeepLinkType.UpdateTheLocationWithMock).locationKey
            // Each handled result switches back to the UI thread, so the progress bar, the event
            // post and the error dialog all run on the main thread.
            when (val result = ShopRepository.getShopsByKey(locationKey)) {
                is NetworkResult.Success -> {
                    this.runOnUIThread {
                        activity.showProgressBar(false)
                        EventBus.getDefault().post(AddressMockUpdateEvent())
                    }
                }
                is NetworkResult.Error -> {
                    this.runOnUIThread {
                        activity.showProgressBar(false)
                        // The empty onOK means dismissing the error does nothing further, because
                        // the progress bar is already hidden by then.
                        activity.handleError(result.error, onOK = {})
                    }
                }
            }
        }
    }
}
