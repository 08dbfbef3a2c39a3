/*
 * A zero-argument callback that keeps the view model and calls its onSwipe once on each
 * invocation.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.valdato.kmmsharedmodule.logic.coupons.unavailable.KmmUnavailableCouponsViewModel

internal class UnAvailableCouponsFragmentOnUpdateStateClosure1x1(private val viewModel: KmmUnavailableCouponsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSwipe()
    }
}
