/*
 * Hides the loader, then sends a SendPaymentMethodEvent with the selected payment method, the
 * selected coupon and the discounted total order price, all read when the block runs.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelInitInitializerClosure1x2x1x1x1(
    private val viewModel: KmmCheckoutViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.showLoader(false)
        viewModel.sendEvent(
            KmmCheckoutFlow.SendPaymentMethodEvent(
                viewModel.selectedPaymentMethod,
                viewModel.selectedCoupon,
                viewModel.priceCalculationItems.totalOrderPriceWithDiscounts
            )
        )
    }
}
