package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum

// Class to handle actions when a coupon deep link is triggered
internal class BottomNavigationActivityHandleDeepLinkClosure3(
    private val couponType: KmmCouponTypeEnum,
    private val couponCode: String,
    private val activity: BottomNavigationActivity,
) : () -> Unit {
    // Override the invoke function to define the action
    override fun invoke() {
        // Handle the case where the coupon type is DFY
        if (couponType == KmmCouponTypeEnum.DFY) {
            // Create a coupon object for DFY,
            // and store it in the OrderPreferencesSingleton
            OrderPreferencesSingleton.sharedInstance.coupon =
                OrderPreferencesSingleton.Coupon(
                    KmmPreselectionCoupon(couponCode, false)
                )
            // Present an alert in MyBox view controller related to coupon usage
            activity.presentAlertInMyBoxViewController(couponType)
        } else {
            // Navigate to the coupon wallet page in the activity
            activity.goToCouponWallet(couponCode)
        }
    }
}
