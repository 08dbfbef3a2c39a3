package gr.valdato.kmmsharedmodule.base.logic.checkout

/**
 * Retries the deep link coupon check as a view model task.
 */
internal class KmmCheckoutViewModelCheckCouponFromDeepLinkClosure4(
    private val viewModel: KmmCheckoutViewModel,
    private val couponCode: String,
    private val onComplete: (suspend () -> Unit)?
) : () -> Unit {
    override fun invoke() {
        viewModel.executeTask {
            // Starts the same deep link check again with the same code and callback, so each
            // invocation issues one more request.
            viewModel.checkCouponFromDeepLink(couponCode, onComplete)
        }
    }
}
