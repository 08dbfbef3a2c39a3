/*
 * Stateless singleton action whose invoke does nothing at all.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

object SMLoyaltyNoCardFragmentRequestEmailOTPClosure1x2 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
