/*
 * Supplies a no-argument callback whose invocation does nothing.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.payment.webView

internal object KmmPaymentWebViewViewModelShowCancelDialogClosure2 : () -> Unit {
    override fun invoke() {}
}
