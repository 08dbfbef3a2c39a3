/*
 * Zero-argument callback that forwards each call to the view model's
 * onBoxLoyaltyPointsViewClicked, with nothing passed or returned.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

internal class CheckoutFragmentOnUpdateStateClosure3(private val receiver: KmmCheckoutViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onBoxLoyaltyPointsViewClicked()
    }
}
