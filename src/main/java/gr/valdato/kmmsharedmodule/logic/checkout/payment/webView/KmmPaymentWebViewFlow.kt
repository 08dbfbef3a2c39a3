/*
 * Web-view payment events; the only one closes the screen.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.payment.webView

sealed class KmmPaymentWebViewFlow {
    object CloseTheScreen : KmmPaymentWebViewFlow()
}
