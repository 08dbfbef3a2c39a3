/*
 * Serializable request body carrying order products, offers, shop and card IDs, a customer token
 * and coordinates for an order check.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers may set any subset and decoding tolerates missing keys.
 */
@Serializable
data class ApiCheckSMOrderRequest (
    val products: ArrayList<ApiOrderProductRequest>? = null,
    val offers: ArrayList<ApiOrderOfferItemRequest>? = null,
    val shopId: String? = null,
    val customerToken: String? = null,
    val cardId: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) {
    companion object {
    }
}
