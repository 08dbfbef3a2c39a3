package gr.dorvovik.box.boxCode.singletons

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.CouponsRepository
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function object that fetches the low-probability coupon and user segments, then runs the
 * optional callback on the UI thread.
 */
internal class UserSingletonCompanionGetLowProbabilityCouponFromServiceClosure(
    private val callBack: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val result = CouponsRepository.getLowProbabilityCoupon()
        when (result) {
            is NetworkResult.Success -> {
                val responseData = result.data
                // Segments and the stored coupon are overwritten only on success; on failure both
                // keep their previous values.
                UserSingleton.sharedInstance.setSegments(responseData.userSegments)
                UserSingleton.sharedInstance.lowProbabilityCoupon = responseData.coupon

                // Only add the coupon when it is not already among the available ones
                responseData.coupon?.let { couponData ->
                    if (UserSingleton.sharedInstance.availableCoupons.none { it.code == couponData.code }) {
                        UserSingleton.sharedInstance.addCoupon(couponData)
                    }
                }
            }
            is NetworkResult.Error -> {

            }
        }
        // The callback runs after both success and failure, and is skipped when it is null.
        coroutineScope.runOnUIThread {
            callBack?.invoke()
        }
    }
}
