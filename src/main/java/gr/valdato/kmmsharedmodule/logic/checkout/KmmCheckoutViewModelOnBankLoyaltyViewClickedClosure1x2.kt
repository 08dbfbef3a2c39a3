/*
 * Suspending callback that hides the view model's loader by calling showLoader with false.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelOnBankLoyaltyViewClickedClosure1x2(
    private val model: KmmCheckoutViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.showLoader(false)
    }
}
