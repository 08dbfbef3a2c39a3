/*
 * Models one-shot navigation events for the payment web view; its only event closes the screen.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.payment.webView

sealed class KmmPaymentWebViewFlow {
    object CloseTheScreen : KmmPaymentWebViewFlow()
}
