/*
 * Shared singleton with an empty invoke, so calling it changes nothing.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

object SMLoyaltyNoCardFragmentRequestOTPClosure1x2 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
