/*
 * Decoded with kotlinx.serialization. The null defaults let a response that lacks any key still
 * decode, and the weighted-item fee sits in the nested ApiWeightedItem.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Fees the checkout adds for a cart: the service fee with its info text, and the fee for weighted
 * items. Every field may be absent.
 */
@Serializable
data class ApiCheckoutInfoResponse(
    val serviceFee: Int? = null,
    val serviceFeeInfoText: String? = null,
    val weightedItem: ApiWeightedItem? = null
) : ApiResponse {

    @Serializable
    data class ApiWeightedItem(
        val fee: Int? = null,
        val infoText: String? = null
    )
}
