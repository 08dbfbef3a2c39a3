/*
 * Action that does nothing when invoked, usable as an empty callback.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

object SMLoyaltyNoCardFragmentCreateSMCardClosure1x2 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
