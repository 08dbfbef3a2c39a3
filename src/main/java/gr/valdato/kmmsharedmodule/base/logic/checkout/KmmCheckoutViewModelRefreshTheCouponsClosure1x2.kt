/*
 * Callback that calls refreshTheCoupons on the view model and passes its optional completion along
 * unchanged.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

internal class KmmCheckoutViewModelRefreshTheCouponsClosure1x2(
    private val model: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?
) : () -> Unit {
    override fun invoke() {
        model.refreshTheCoupons(onComplete)
    }
}
