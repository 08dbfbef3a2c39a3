/*
 * Serializable response holding an optional card list and optional payment gateway URLs, each
 * defaulting to null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiGetCardsResponse(
    val cardList: ArrayList<ApiCardResponse>? = null,
    val paymentUrls: ApiGetMerchantRefResponse.ApiPaymentGatewayUrlsResponse? = null
): ApiResponse
