/*
 * Mutable holder of gateway, success and failure URLs, with payment disallowed by default.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

data class KmmCreditCardStatus(
    var paymentGatewayUrl: String? = null,
    var successfulPaymentUrl: String? = null,
    var failedPaymentUrl: String? = null,
    var paymentAllowed: Boolean = false
) {
}
