/*
 * One-argument callback that stores the incoming KmmCouponModel list as the view model's
 * availableCoupons, replacing the previous value. An empty list is stored as it is.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class KmmSplashViewModelStartTheInitializerClosure1x6(
    private val viewModel: KmmSplashViewModel,
) : Lambda<Unit>(1), Function1<ArrayList<KmmCouponModel>, Unit> {
    override fun invoke(it: ArrayList<KmmCouponModel>) {
        viewModel.availableCoupons = it
    }
}
