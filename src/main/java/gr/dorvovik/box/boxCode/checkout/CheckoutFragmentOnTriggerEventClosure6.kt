/*
 * A callable that passes the selected payment method on to the checkout view model's
 * onPaymentSelected.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

class CheckoutFragmentOnTriggerEventClosure6(
    private val viewModel: KmmCheckoutViewModel
) : (KmmPaymentMethod) -> Unit {
    /**
     * The payment method is passed on unchanged, with no filtering.
     */
    override fun invoke(paymentMethod: KmmPaymentMethod) {
        viewModel.onPaymentSelected(paymentMethod)
    }
}
