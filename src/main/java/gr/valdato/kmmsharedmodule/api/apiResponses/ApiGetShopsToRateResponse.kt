/*
 * Serializable response body holding the list of shops to rate, each deserialized as an
 * ApiShopResponse.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopResponse
import kotlinx.serialization.Serializable

@Serializable
data class ApiGetShopsToRateResponse(
    val shops: ArrayList<ApiShopResponse>
) : ApiResponse
