/*
 * Suspend callback that sends one payment-method event built from the view model's selected
 * method, selected coupon and discounted order total, then hides the loader.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

class KmmCheckoutViewModelOnPaymentSelectedClosure1x1(
    private val viewModel: KmmCheckoutViewModel
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.sendEvent(
            KmmCheckoutFlow.SendPaymentMethodEvent(
                paymentMethod = viewModel.selectedPaymentMethod,
                coupon = viewModel.selectedCoupon,
                totalPrice = viewModel.priceCalculationItems.totalOrderPriceWithDiscounts
            )
        )
        // The loader is hidden only after sendEvent has returned.
        viewModel.showLoader(false)
    }
}
