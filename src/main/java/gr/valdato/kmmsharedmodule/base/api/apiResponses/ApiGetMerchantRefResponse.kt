/*
 * Describes a payment-setup response carrying a merchant reference and security token, plus
 * optional flags, saved cards and gateway URLs.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * merchantRef and secToken have no defaults, so decoding needs both keys; any other field whose
 * key is missing is decoded as null.
 */
@Serializable
data class ApiGetMerchantRefResponse(
    val merchantRef: String,
    val secToken: String,

    @SerialName("oneClickElligible")
    val isOneClickElligible: Boolean? = null,
    @SerialName("threeDSEnabled")
    val isThreeDSEnabled: Boolean? = null,
    @SerialName("tokenizationElligible")
    val isTokenizationElligible: Boolean? = null,
    val cardList: ArrayList<ApiCardResponse>? = null,
    val paymentUrls: ApiPaymentGatewayUrlsResponse? = null
) : ApiResponse() {
    /**
     * Each of the three URLs is optional and null when absent.
     */
    @Serializable
    data class ApiPaymentGatewayUrlsResponse(
        val paymentGatewayUrl: String? = null,
        val successfulPaymentUrl: String? = null,
        val failedPaymentUrl: String? = null,
    )
}
