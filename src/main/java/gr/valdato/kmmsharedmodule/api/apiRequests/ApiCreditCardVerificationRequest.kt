/*
 * Serializable request body holding card data as required strings: the masked and full PAN, birth
 * date, expiration date, bank and product type.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreditCardVerificationRequest (
    private var maskedPan: String,
    private var pan: String,
    private var birthDate: String,
    private var expirationDate: String,
    private var bank: String,
    private var productType: String,
)
