/*
 * Does nothing when invoked; it serves as an empty callback returning Unit.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

internal object AvailableCouponsFragmentAddToWalletCouponClosure2x1x2x2 : () -> Unit {
    override fun invoke() = Unit
}
