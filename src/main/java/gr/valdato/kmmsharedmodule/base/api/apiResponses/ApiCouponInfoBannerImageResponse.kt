/*
 * Serializable wrapper for one optional checkout image that decodes to null when absent.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiCouponInfoBannerImageResponse(
    val checkoutChecked: ApiImageResponse? = null
)
