/*
 * Handles a successful add-coupon NetworkResult. The coupon is first stored through
 * CouponHelper.addCouponLocal, then checked against the open shops and the user's eligible
 * grouping names. Only if it passes is a copy, carrying the collection types and unique shop name
 * from the check, added to UserSingleton. The whole availableCoupons list is then returned as
 * UI/domain pairs, the same shape updateUICoupons takes.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.helpers.CouponHelper
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponUI
import gr.valdato.kmmsharedmodule.logic.coupons.convertToUIModel
import kotlinx.coroutines.CoroutineScope

internal class AvailableCouponsFragmentAddToWalletCouponClosure2x1x1(
    private val response: NetworkResult<KmmCouponModel>
) : suspend (CoroutineScope) -> List<Pair<KmmCouponUI, KmmCouponModel>> {

    override suspend fun invoke(scope: CoroutineScope): List<Pair<KmmCouponUI, KmmCouponModel>> {

        // The response must be a Success; any other NetworkResult makes this cast throw.
        val coupon = (response as NetworkResult.Success).data
        CouponHelper.addCouponLocal(coupon)

        val openShops = ShopsSingleton.sharedInstance.openShops()
        val eligibleGroupingNames =  UserSingleton.sharedInstance.getEligibleGroupingNames()

        val eligibilityCheck = CouponHelper.isCouponEligibleToShow(
            coupon,
            openShops,
            eligibleGroupingNames
        )

        // Only eligible coupons are added to the wallet, tagged with their eligibility details
        if (eligibilityCheck.isEligible) {
            val updatedCoupon = coupon.copy(
                collectionTypes = eligibilityCheck.collectionTypes,
                uniqueEligibleShopName = eligibilityCheck.uniqueEligibleShopName
            )
            UserSingleton.sharedInstance.addCoupon(updatedCoupon)
        }

        // This returns every coupon in the wallet, not just the one added, so an ineligible coupon
        // leaves the list as it was.
        return UserSingleton.sharedInstance.availableCoupons.map {
            it.convertToUIModel() to it
        }
    }
}
