/*
 * Serializable card-list response whose card list and payment gateway URLs stay null when the
 * payload omits them.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiGetCardsResponse(
    val cardList: ArrayList<ApiCardResponse>? = null,
    val paymentUrls: ApiGetMerchantRefResponse.ApiPaymentGatewayUrlsResponse? = null
): ApiResponse()
