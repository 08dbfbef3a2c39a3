/*
 * Wraps the view model's updateOrderStatus call as a plain function object, so invoking it runs
 * that update.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.payment.webView

internal class KmmPaymentWebViewViewModelUpdateOrderStatusClosure1x1(private val viewModel: KmmPaymentWebViewViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.updateOrderStatus()
    }
}
