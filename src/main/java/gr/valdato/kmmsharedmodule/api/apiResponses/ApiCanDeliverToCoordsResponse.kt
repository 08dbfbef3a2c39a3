/*
 * Serializable API response saying whether a shop can deliver to given coordinates, with the
 * minimum order total and the delivery fee entries.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "shops" fills the single property shop, which stays null when the key is absent.
 */
@Serializable
data class ApiCanDeliverToCoordsResponse(
    @SerialName("shops")
    val shop:
    ApiCanDeliverToCoords? = null
) : ApiResponse {
    /**
     * Its fields have no defaults, so both keys must be present in decoded JSON.
     */
    @Serializable
    data class ApiDeliveryFeeResponse
        (
            val fee: Int?,
            val minCartPrice: Int?,
        )

    /**
     * Every field defaults to null, so an empty object decodes.
     */
    @Serializable
    data class ApiCanDeliverToCoords(
        val found: Boolean? = null,
        val minimumAllowedDeliveryOrderTotalPrice: Int? = null,
        val deliveryFees: ArrayList<ApiDeliveryFeeResponse>? = null
    )
}
