/*
 * Serializable nested holders. Every level is nullable with a null default, so a key that is
 * missing at any depth decodes to null rather than failing.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.serialization.Serializable

/**
 * What the checkout keeps of the user: the default payment details, of which the bank payment
 * holds the pack id of the user's bank card (empty when none was added).
 */
@Serializable
data class KmmUserModelInfo(val defaultPaymentDetails: DefaultPaymentDetails? = null) {

    @Serializable
    data class DefaultPaymentDetails(val bankPaymentDetails: BankPaymentDetails? = null)

    @Serializable
    data class BankPaymentDetails(val packId: String? = null)
}
