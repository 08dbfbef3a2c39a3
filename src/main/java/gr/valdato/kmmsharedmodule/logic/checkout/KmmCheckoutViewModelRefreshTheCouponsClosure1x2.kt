/*
 * Callback that calls refreshTheCoupons and passes on the optional completion unchanged, even when
 * it is null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

class KmmCheckoutViewModelRefreshTheCouponsClosure1x2(
    private val viewModel: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?
) : () -> Unit {
    override operator fun invoke() {
        viewModel.refreshTheCoupons(onComplete)
    }
}
