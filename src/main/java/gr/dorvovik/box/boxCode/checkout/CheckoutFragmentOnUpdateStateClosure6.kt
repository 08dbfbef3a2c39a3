/*
 * Zero-argument callback that forwards each call to the view model's toggleBankLoyalty, passing
 * nothing.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

internal class CheckoutFragmentOnUpdateStateClosure6(private val receiver: KmmCheckoutViewModel) : () -> Unit {
    override fun invoke() {
        receiver.toggleBankLoyalty()
    }
}
