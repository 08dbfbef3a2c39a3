/*
 * Decodes a merchant reference response with kotlinx.serialization, where merchantRef and secToken
 * are required and every other field defaults to null when absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps JSON keys without the "is" prefix, so "threeDSEnabled" fills isThreeDSEnabled.
 */
@Serializable
data class ApiGetMerchantRefResponse(
  val merchantRef: String,
  val secToken: String,
  @SerialName("oneClickElligible") val isOneClickElligible: Boolean? = null,
  @SerialName("threeDSEnabled") val isThreeDSEnabled: Boolean? = null,
  @SerialName("tokenizationElligible") val isTokenizationElligible: Boolean? = null,
  val cardList: ArrayList<ApiCardResponse>? = null,
  val paymentUrls: ApiPaymentGatewayUrlsResponse? = null
) : ApiResponse {
  /**
   * Each URL defaults to null, so an empty object decodes with all three null.
   */
  @Serializable
  data class ApiPaymentGatewayUrlsResponse(
    val paymentGatewayUrl: String? = null,
    val successfulPaymentUrl: String? = null,
    val failedPaymentUrl: String? = null,
  )
}
