/*
 * Serializable request whose six fields are mutable, non-null strings with no defaults, so each
 * must be present when decoded.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreditCardVerificationRequest(
    var maskedPan: String,
    var pan: String,
    var birthDate: String,
    var expirationDate: String,
    var bank: String,
    var productType: String
)
