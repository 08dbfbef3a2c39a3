/*
 * Loads a shop from the remote repository by its vanity URL and either presents it or shows the
 * error with a retry. invoke runs in a coroutine, so the network call does not block the UI
 * thread. Both outcomes are then posted back to the UI thread through activity.runOnUiThread. On
 * success, the whole result and the link's arguments go into a ShopDeepLinkTask. onShopLoaded in
 * the companion takes that same argument list, unwraps the ShopDetails and calls
 * ShopPresenter.presentShop. On error, the retry calls handleShopDeepLink again, so the whole
 * lookup starts over.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.activities.ShopInputModel
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopDetails
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.valdato.kmmsharedmodule.api.apiServices.KmmShopService

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the shop of the deeplink and presents it, or shows the error with a retry
 */
internal class BottomNavigationActivityHandleShopDeepLinkClosure3(
    private val vanityUrl: String?,
    private val activity: BottomNavigationActivity,
    private val categoryId: String?,
    private val productId: String?,
    private val offerId: String?,
    private val segment: String?,
    private val msisdn: String?,
    private val synergies: ArrayList<String>?,
    private val couponCodes: ArrayList<String>?,
    private val latitude: Double?,
    private val longitude: Double?,
    private val selectedScreen: ShopInputModel.Screen,
    private val chain: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The lookup is made with Origin.MAIN, and vanityUrl is passed on even when it is null.
        val result = ShopRepository.getRemoteShop(vanityUrl, KmmShopService.Origin.MAIN)
        // Any result other than Success or Error falls into the empty else branch, so nothing is
        // shown and no retry is offered.
        when (result) {
            is NetworkResult.Success -> {
                // The task receives the whole result rather than its data, so the cast to
                // ShopDetails happens later, in onShopLoaded.
                activity.runOnUiThread(
                    ShopDeepLinkTask(
                        result, categoryId, productId, offerId, activity, segment, msisdn,
                        synergies, couponCodes, latitude, longitude, selectedScreen
                    )
                )
            }
            is NetworkResult.Error -> {
                activity.runOnUiThread {
                    // The error is shown with true and an empty lambda as its other arguments.
                    // onRetry repeats the lookup with the original arguments, and chain is used
                    // only in this call.
                    activity.handleError(
                        result.error,
                        true,
                        {
                        },
                        onRetry = {
                            activity.handleShopDeepLink(
                                vanityUrl,
                                chain,
                                productId,
                                offerId,
                                categoryId,
                                segment,
                                msisdn,
                                synergies,
                                couponCodes,
                                latitude,
                                longitude,
                                selectedScreen
                            )
                        }
                    )
                }
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Run by [ShopDeepLinkTask] on the UI thread with the loaded shop and the deep link's
         * arguments.
         */
        @JvmStatic
        fun onShopLoaded(
            result: NetworkResult<*>,
            categoryId: String?,
            productId: String?,
            offerId: String?,
            activity: BottomNavigationActivity,
            segment: String?,
            msisdn: String?,
            synergies: ArrayList<String>?,
            couponCodes: ArrayList<String>?,
            latitude: Double?,
            longitude: Double?,
            selectedScreen: ShopInputModel.Screen
        ) {
            // Both casts are unchecked, so the result must be a NetworkResult.Success whose data
            // is a ShopDetails, or a ClassCastException is thrown.
            ShopPresenter.presentShop(
                ((result as NetworkResult.Success).data as ShopDetails).shop,
                categoryId,
                productId,
                offerId,
                false,
                WeakReference(activity),
                segment = segment,
                msisdn = msisdn,
                synergies = synergies,
                couponCodes = couponCodes,
                latitude = latitude,
                longitude = longitude,
                viewScreen = selectedScreen
            )
        }
    }
}
