/*
 * Empty callback: invoking it has no effect and returns Unit.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

object SMLoyaltyNoCardFragmentRequestEmailOTPClosure1x1 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
