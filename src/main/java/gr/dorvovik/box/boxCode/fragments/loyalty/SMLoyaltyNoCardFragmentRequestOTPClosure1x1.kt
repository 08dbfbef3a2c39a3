/*
 * A do-nothing function object; calling invoke has no side effects.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

object SMLoyaltyNoCardFragmentRequestOTPClosure1x1 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
