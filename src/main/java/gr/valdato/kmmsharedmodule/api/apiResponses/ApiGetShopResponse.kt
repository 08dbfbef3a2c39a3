/*
 * Deserializable envelope carrying exactly one shop, which must be present in the payload.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiGetShopResponse(
    val shop: ApiShopResponse
): ApiResponse
