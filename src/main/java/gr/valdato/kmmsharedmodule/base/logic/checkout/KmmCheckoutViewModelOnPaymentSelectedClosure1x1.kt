/*
 * Suspend callback that sends the selected payment method, selected coupon and discounted order
 * total to the checkout flow as one event, then hides the loader.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

internal class KmmCheckoutViewModelOnPaymentSelectedClosure1x1(
    private val model: KmmCheckoutViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.sendEvent(
            KmmCheckoutFlow.SendPaymentMethodEvent(
                model.selectedPaymentMethod,
                model.selectedCoupon,
                model.totalOrderPriceWithDiscounts
            )
        )

        // Runs only after sendEvent has returned.
        model.showLoader(false)
    }
}
