/*
 * Runs as a suspend closure: it calls the redeem web service for one coupon code and branches on
 * the NetworkResult. On success it updates local storage and the user singleton before building
 * the list, so the fragment receives coupons without the redeemed one. All view work is wrapped in
 * scope.runOnUIThread. On error it only stops the progress bar and shows the error.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.fragments.coupons.CouponInfoBottomSheet
import gr.dorvovik.box.boxCode.helpers.CouponHelper
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.logic.coupons.convertToUIModel
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

// Redeems a coupon, removes it locally and from the user, then refreshes the fragment on the UI thread.
class AvailableCouponsFragmentRedeemCouponClosure(
    private val couponCode: String,
    private val fragment: AvailableCouponsFragment,
    private val bottomSheet: CouponInfoBottomSheet?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = Webservices.redeemCoupon(couponCode)) {
            is NetworkResult.Success -> {
                val couponData = result.data
                // Local storage is cleared by the code in the server response, while the user
                // singleton below is cleared by the requested couponCode.
                CouponHelper.removeCouponLocal(result.data.code)
                UserSingleton.sharedInstance.removeCoupon(couponCode)
                // Each remaining coupon becomes a pair of its UI model and its original model; the
                // second is what a click later hands back to the fragment.
                val updatedCoupons = UserSingleton.sharedInstance.availableCoupons.map {
                    val uiCoupon = it.convertToUIModel()
                    Pair(uiCoupon, it)
                }
                // Events are posted last, after the singleton and views are updated, so
                // subscribers read the post-redeem state.
                scope.runOnUIThread {
                    fragment.handleProgressBar(false, bottomSheet)
                    bottomSheet?.dismiss()
                    fragment.updateUICoupons(updatedCoupons)
                    fragment.didEnterLoyaltyCoupon(couponData)
                    fragment.checkViews()
                    EventBus.getDefault().post(CouponsUpdatedEvent())
                }
            }
            is NetworkResult.Error -> scope.runOnUIThread {
                fragment.handleProgressBar(false, bottomSheet)
                // The empty onOK makes closing the error a no-op, and the bottom sheet stays open
                // in this branch.
                fragment.handleError(result.error, onOK = {})
            }
        }
    }
}
