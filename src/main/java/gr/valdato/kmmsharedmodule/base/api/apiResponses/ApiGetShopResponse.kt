/*
 * Serializable wrapper for a single shop; the shop field has no default, so kotlinx.serialization
 * rejects a payload that lacks it.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopResponse
import kotlinx.serialization.Serializable

@Serializable
data class ApiGetShopResponse(
    val shop: ApiShopResponse
) : ApiResponse()
