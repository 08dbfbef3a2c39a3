package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

/**
 * Body of api/payment/initiate: the merchant reference and security token from getMerchantRef, the amount
 * (in cents, as text), the order, whether to keep the card and whether to authenticate a stored card (tokenRef).
 */
@Serializable
data class InitiatePaymentRequest(
    val merchantRef: String,
    val secToken: String,
    val orderAmount: String,
    val orderId: String,
    val saveCard: Boolean,
    val shouldAuthenticate: Boolean,
    val tokenRef: String?
)
