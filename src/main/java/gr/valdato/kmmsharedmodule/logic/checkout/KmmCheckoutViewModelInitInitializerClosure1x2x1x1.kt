/*
 * Suspend callback that hides the loader, then sends a payment-method event built from the
 * selected method, coupon and discounted total as they stand at call time.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelInitInitializerClosure1x2x1x1(
    private val viewModel: KmmCheckoutViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.showLoader(false)
        viewModel.sendEvent(KmmCheckoutFlow.SendPaymentMethodEvent(viewModel.selectedPaymentMethod, viewModel.selectedCoupon, viewModel.priceCalculationItems.totalOrderPriceWithDiscounts))
    }
}
