/*
 * Serializable holder for an optional checkoutChecked image, null when absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiCouponInfoBannerImageResponse(val checkoutChecked: ApiImageResponse? = null)
