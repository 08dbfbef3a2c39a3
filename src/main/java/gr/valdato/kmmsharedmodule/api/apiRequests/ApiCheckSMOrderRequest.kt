/*
 * Serializable request body in which every field is nullable and defaults to null, so callers can
 * set any subset.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class ApiCheckSMOrderRequest(
    val products: ArrayList<ApiOrderProductRequest>? = null,
    val offers: ArrayList<ApiOrderOfferItemRequest>? = null,
    val shopId: String? = null,
    val customerToken: String? = null,
    val cardId: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
