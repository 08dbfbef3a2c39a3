/*
 * Stateless singleton callback; calling it has no effect at all.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

object KmmCheckoutViewModelRedeemCouponClosure1x2 : () -> Unit {
    override operator fun invoke() {}
}
