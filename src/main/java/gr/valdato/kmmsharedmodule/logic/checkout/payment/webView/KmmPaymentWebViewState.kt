/*
 * Payment web view state holding title, merchantRef, secToken, orderId and the payment, success
 * and failure URLs, each defaulting empty; uuid overrides BaseState's property.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.payment.webView

import gr.valdato.kmmsharedmodule.base.BaseState

data class KmmPaymentWebViewState(
    val title: String = "",
    val merchantRef: String = "",
    val secToken: String = "",
    val orderId: String = "",
    val paymentUrl: String = "",
    val paymentSuccessUrl: String = "",
    val paymentFailedUrl: String = "",
    override var uuid: String = ""
) : BaseState()
