/*
 * Opens a shop from an OpenShopWithMockAddress deep link while a progress bar is shown. If a shop
 * with the link's vanityUrl is already in ShopsSingleton, it opens at once. Otherwise shops for
 * the link's locationKey are fetched on an IO thread, and the shop is opened back on the UI
 * thread. A successful fetch also posts an AddressMockUpdateEvent with null arguments, and a
 * failed fetch is passed to handleError.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.events.AddressMockUpdateEvent
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkType

import org.greenrobot.eventbus.EventBus

/**
 * Opens a shop with the given deeplink and mock address
 */
internal class BottomNavigationActivityHandleKmmDeepLinkClosure1x10(
    private val activity: BottomNavigationActivity,
    private val deepLink: KmmDeepLinkType
) : () -> Unit {

    override fun invoke() {
        activity.showProgressBar(true)
        val shops = ShopsSingleton.sharedInstance.shops
        // Every cast in this method assumes deepLink is an OpenShopWithMockAddress; any other type
        // throws ClassCastException here.
        val shop = shops.firstOrNull { shop -> shop.vanityUrl == (deepLink as KmmDeepLinkType.OpenShopWithMockAddress).vanityUrl }
        shop?.also {
            activity.handleShopDeepLink(vanityUrl = (deepLink as KmmDeepLinkType.OpenShopWithMockAddress).vanityUrl, productId = (deepLink as KmmDeepLinkType.OpenShopWithMockAddress).productId, offerId = (deepLink as KmmDeepLinkType.OpenShopWithMockAddress).offerId, categoryId = (deepLink as KmmDeepLinkType.OpenShopWithMockAddress).categoryId)
            activity.showProgressBar(false)
        } ?: run {
            // This branch runs only when no cached shop matches, and it keeps the network call off
            // the main thread.
            activity.runOnIOThread {
                val result = ShopRepository.getShopsByKey(locationKey = (deepLink as KmmDeepLinkType.OpenShopWithMockAddress).locationKey)
                if (result is NetworkResult.Success) {
                    // Views may only be touched on the UI thread, so navigation and the progress
                    // bar change are posted back there.
                    this.runOnUIThread {
                        activity.handleShopDeepLink(vanityUrl = (deepLink as KmmDeepLinkType.OpenShopWithMockAddress).vanityUrl, productId = (deepLink as KmmDeepLinkType.OpenShopWithMockAddress).productId, offerId = (deepLink as KmmDeepLinkType.OpenShopWithMockAddress).offerId, categoryId = (deepLink as KmmDeepLinkType.OpenShopWithMockAddress).categoryId)
                        activity.showProgressBar(false)
                        EventBus.getDefault().post(AddressMockUpdateEvent(null, null))
                    }
                } else if (result is NetworkResult.Error) {
                    this.runOnUIThread {
                        // The progress bar is hidden before handleError runs, so it does not keep
                        // spinning behind the error; onOK does nothing.
                        activity.showProgressBar(false)
                        activity.handleError(
                            error = result.error,
                            onOK = {},
                        )
                    }
                }
            }
        }
    }
}
