/*
 * Builds a callback that takes a coupon list, first passes it to executeTask wrapped by
 * KmmSplashViewModelStartTheInitializerClosure1x7x1, then stores it in availableCoupons.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

@Suppress("FunctionName")
fun KmmSplashViewModelStartTheInitializerClosure1x7(viewModel : KmmSplashViewModel): (List<KmmCouponModel>) -> Unit {

    return { coupons ->
        viewModel.executeTask(KmmSplashViewModelStartTheInitializerClosure1x7x1(coupons))
        viewModel.apply {
            availableCoupons = coupons
        }
    }
}
