/*
 * Serves coupon lists to callers as NetworkResult values. Available coupons come from the copy
 * cached in UserSingleton unless a refresh is due or forced. Otherwise they are fetched,
 * de-duplicated by code, filtered against open shops and eligible groupings, stored back in the
 * singleton and saved locally. Shop coupons are filtered and sorted before being returned, and the
 * low-probability coupon is passed straight through from Webservices.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetLowProbabilityCouponResponse
import gr.dorvovik.box.boxCode.helpers.CouponHelper
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.logic.coupons.KmmCouponsHelper
import gr.valdato.kmmsharedmodule.utils.base.LocalSaveUtils

object CouponsRepository {
    /**
     * When force is false and no refresh is due, no network call is made; passing true always
     * fetches.
     */
    suspend fun getAvailableCoupons(force: Boolean = false): NetworkResult<List<KmmCouponModel>> {
        // User has coupons saved, simply return them
        if (!UserSingleton.sharedInstance.shouldRefreshCoupons() && !force) {
            return NetworkResult.Success(UserSingleton.sharedInstance.getAvailableCoupons())
        }

        when (val couponRequestResult = Webservices.getAvailableOrUnAvailableCoupons(true)) {
            is NetworkResult.Success -> {
                val couponsList = couponRequestResult.data

                // Keep only the first coupon for each code to avoid duplicates
                val usableCouponsList = ArrayList<KmmCouponModel>(couponsList.distinctBy { it.code })

                val shopsList = ShopsSingleton.sharedInstance.openShops()
                val eligibleGroups = UserSingleton.sharedInstance.getEligibleGroupingNames()

                // The result depends on which shops are open and which groupings are eligible
                // right now, so the same response can give different coupons on a later refresh.
                val couponsToDisplay = CouponHelper.filterCouponsToDisplay(usableCouponsList, shopsList, eligibleGroups)

                // Update our singleton
                UserSingleton.sharedInstance.updateAvailableCoupons(ArrayList<KmmCouponModel>(couponsToDisplay))

                // Save couponsList to local storage
                LocalSaveUtils.saveDataAsList(couponRequestResult.data, "USER_AVAILABLE_COUPONS")

                // This reads back from the singleton, so the caller receives exactly what
                // updateAvailableCoupons stored.
                return NetworkResult.Success(UserSingleton.sharedInstance.getAvailableCoupons())

            }
            else -> {
                // Any non-success result is returned unchanged, and the cached coupons and local
                // storage keep their previous contents.
                return couponRequestResult
            }
        }
    }

    suspend fun getCouponsForShop(shopCollectionType: Int): NetworkResult<List<KmmCouponModel>> {
        return when (val result = Webservices.getCouponsForShop(shopCollectionType)) {
            is NetworkResult.Success -> {
                // On success the data is copied into a new mutable list. An error is re-wrapped,
                // carrying only the original error.
                NetworkResult.Success(
                    KmmCouponsHelper.filterAndSortForShopView(result.data.toMutableList()).toMutableList(),
                )
            }
            is NetworkResult.Error -> {
                NetworkResult.Error(error = result.error)
            }
        }
    }

    suspend fun getLowProbabilityCoupon(): NetworkResult<GetLowProbabilityCouponResponse> {
        return Webservices.getLowProbabilityCoupon()
    }
}
