/*
 * Mutable holder of the payment gateway, success and failure URLs, with payment disallowed until
 * it is set true.
 */
package gr.valdato.kmmsharedmodule.communication.domain

data class KmmCreditCardStatus(
    var paymentGatewayUrl: String? = null,
    var successfulPaymentUrl: String? = null,
    var failedPaymentUrl: String? = null,
    var paymentAllowed: Boolean = false,
)
