/*
 * Holds promo details decoded by kotlinx.serialization; every property is nullable except
 * hasLightStatusBar, which defaults to true when its key is missing.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only descriptionTexts has a SerialName, reading the JSON key description_texts.
 */
@Serializable
data class ApiPromoDetailsResponse(
    val title: String?,
    val image: String?,
    @SerialName("description_texts")
    val descriptionTexts: ArrayList<ApiTextResponse>?,
    val buttonText: String?,
    val shopIds: ArrayList<String>?,
    val address: String?,
    val shopName: String?,
    val integrator: String?,
    val showAllShops: Boolean?,
    val cuisineId: String?,
    val action: String?,
    val coupon: ApiCouponResponse?,
    val hasLightStatusBar: Boolean = true,
    val tasteIds:ArrayList<String>?,
    val cuisineIds :ArrayList<String>?

) {
}
