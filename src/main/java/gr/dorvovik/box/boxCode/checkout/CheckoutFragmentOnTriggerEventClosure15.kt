/*
 * A no-argument callable that reports a click on the payment method view to the checkout view
 * model.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

class CheckoutFragmentOnTriggerEventClosure15(
    private val viewModel: KmmCheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onPaymentMethodViewClicked()
    }
}
