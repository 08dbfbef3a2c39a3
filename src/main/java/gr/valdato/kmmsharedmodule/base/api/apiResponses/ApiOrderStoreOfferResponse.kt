/*
 * Decoded JSON for one store offer in an order; every field defaults to null when its key is
 * absent, and the "_id" key fills id.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderStoreOfferResponse(
    @SerialName(value = "_id") var id: String? = null,
    var offerId: String? = null,
    var name: String? = null,
    var price: Float? = null,
    var quantity: Int? = null,
    var products: ArrayList<ApiOrderStoreOfferProductResponse>? = null,
    var pseudoOfferId: String? = null
)
