/*
 * A suspending callback whose only effect is to hide the checkout view model's loader when
 * invoked.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

class KmmCheckoutViewModelOnBankLoyaltyViewClickedClosure1x2(private val viewModel: KmmCheckoutViewModel) :
    suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.showLoader(false)
    }
}
