/*
 * Holds a coupon's checkout presentation. Every field may be absent, so partial JSON still
 * decodes. The nested type pairs a title with a description for the price-calculation info.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * How a coupon shows at checkout: the price-calculation text and info, whether it comes preselected,
 * whether its code is hidden, the banner shown once it is checked and the popup text. Every field
 * defaults to null.
 */
@Serializable
data class ApiCouponCheckoutResponse(
    val orderPriceCalculationText: String? = null,
    val orderPriceCalculationInfo: ApiOrderPriceCalculationInfo? = null,
    val preselected: Boolean? = null,
    val hideCode: Boolean? = null,
    val bannerImageChecked: ApiImageResponse? = null,
    val popupText: String? = null,
) {
    /**
     * Unlike the configuration's texts, these are plain strings, not ApiResourceResponse
     * references.
     */
    @Serializable
    data class ApiOrderPriceCalculationInfo(
        val title: String? = null,
        val description: String? = null,
    )
}
