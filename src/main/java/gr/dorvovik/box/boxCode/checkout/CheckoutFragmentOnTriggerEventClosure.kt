/*
 * A callable that stores a chosen product replacement method in the checkout view model. A null
 * argument fails with a NullPointerException from the !! operator.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum

class CheckoutFragmentOnTriggerEventClosure(
    private val viewModel: KmmCheckoutViewModel
) : (KmmProductReplacementMethodEnum?) -> Unit {
    override fun invoke(replacementMethod: KmmProductReplacementMethodEnum?) {
        viewModel.saveReplacementMethod(replacementMethod!!)
    }
}
