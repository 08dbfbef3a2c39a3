/*
 * Decodes a delivery-to-coordinates reply whose "shops" object holds a found flag, minimum order
 * total and fee list.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCanDeliverToCoordsResponse(@SerialName("shops") val shop: ApiCanDeliverToCoords? = null): ApiResponse() {
    @Serializable
    data class ApiCanDeliverToCoords(val found: Boolean? = null,
                                     val minimumAllowedDeliveryOrderTotalPrice: Int? = null,
                                     val deliveryFees: ArrayList<ApiDeliveryFeeResponse>? = null)

    @Serializable
    data class ApiDeliveryFeeResponse(var fee: Int?, var minCartPrice: Int?)
}
