/*
 * Holds the payment web view's immutable state, with every field defaulting to an empty string and
 * uuid overriding BaseState's mutable property.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.payment.webView

import gr.valdato.kmmsharedmodule.base.BaseState

data class KmmPaymentWebViewState(
    val title: String = "",
    val merchantRef: String = "",
    val secToken: String = "",
    val orderId: String = "",
    val paymentUrl: String = "",
    val paymentSuccessUrl: String = "",
    val paymentFailedUrl: String = "",

    override var uuid: String = "",
) : BaseState()
