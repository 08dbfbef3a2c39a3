package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.singletons.UserSingleton
import kotlinx.coroutines.CoroutineScope

/** Removes the current low probability coupon from [UserSingleton], using an empty code if there is none. */
class MyBoxFragmentOnLowProbabilityCouponUpdatedClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userSingleton = UserSingleton.sharedInstance
        // The code is read again at run time, so a coupon changed meanwhile is the one removed.
        val lowProbCode = UserSingleton.sharedInstance.lowProbabilityCoupon?.code
        // A missing coupon still leads to a removeCoupon call, with an empty code.
        userSingleton.removeCoupon(lowProbCode ?: "")
    }
}
