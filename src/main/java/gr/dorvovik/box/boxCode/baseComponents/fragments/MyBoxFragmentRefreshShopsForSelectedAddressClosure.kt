/*
 * Fetches the shops for one address in the calling coroutine, then chooses a UI path from the
 * result. On success, the coupons are filtered again from the local coupons, ShopsSingleton's open
 * shops and the user's eligible groupings. They are stored on the user before the UI thread stops
 * the spinner, posts events and rebuilds the sections. On error, the UI thread clears the spinner
 * and progress bar, rebuilds the sections and passes the error to handleError with a retry that
 * runs the refresh again.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.events.ShopsReturned
import gr.dorvovik.box.boxCode.events.UpdateDiscoverAddressEvent
import gr.dorvovik.box.boxCode.helpers.CouponHelper
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.measureExecutionTime
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

// Fetches the shops for the address, refreshes the available coupons and then rebuilds the sections.
internal class MyBoxFragmentRefreshShopsForSelectedAddressClosure(
    private val selectedAddress: UserAddressModel,
    private val fragment: MyBoxFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The timing wrapper labels the call and passes its result through to the when below.
        val networkResult = measureExecutionTime("getRemoteShopsForAddress") {
            ShopRepository.getRemoteShopsForAddress(selectedAddress)
        }

        when (networkResult) {
            is NetworkResult.Success -> {
                val newCoupons = ArrayList(
                    CouponHelper.filterCouponsToDisplay(
                        CouponHelper.getLocalCoupons(),
                        ShopsSingleton.sharedInstance.openShops(),
                        UserSingleton.getSharedInstance().eligibleGroupingNames
                    )
                )
                // This update happens before the UI block is queued, so the sections are rebuilt
                // after the new coupon list is in place.
                UserSingleton.getSharedInstance().updateAvailableCoupons(newCoupons)
                scope.runOnUIThread {
                    fragment.binding?.swipeRefreshLayout?.isRefreshing = false
                    EventBus.getDefault().post(UpdateDiscoverAddressEvent())
                    fragment.informLoyaltyPoints()
                    fragment.initSections(showProgressBar = false)

                    // ShopsReturned is posted only when the deep link flag is set, and only after
                    // the sections are rebuilt.
                    if (DeepLinkManager.getSharedInstance().checkForDeepLinkAfterShopUpdate) {
                        EventBus.getDefault().post(ShopsReturned())
                    }
                }
            }

            is NetworkResult.Error -> {
                scope.runOnUIThread {
                    fragment.binding?.swipeRefreshLayout?.isRefreshing = false
                    fragment.showProgressBar(value = false)
                    fragment.initSections(showProgressBar = false)
                    fragment.handleError(
                        networkResult.error,
                        true,
                        { },
                        onRetry = { fragment.refreshShopsForSelectedAddress() }
                    )
                }
            }
        }
    }
}
