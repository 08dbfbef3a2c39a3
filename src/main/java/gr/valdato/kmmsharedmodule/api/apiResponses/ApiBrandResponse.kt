/*
 * Describes a brand record decoded from JSON with kotlinx.serialization, mapping several JSON keys
 * to different Kotlin property names and keeping every field nullable.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except collapsedImage defaults to null, so with default Json settings the key
 * collapsedImageMobile must be present (even as null) or decoding fails.
 */
@Serializable
data class ApiBrandResponse(
    @SerialName("_id") val id: String? = null,
    val name: String? = null,
    @SerialName("tileImage") val image: ApiImageResponse? = null,
    @SerialName("index") val position: Int? = null,
    @SerialName("cuisine") val cuisineId: String? = null,
    @SerialName("tagImage") val tagImage: ApiImageResponse? = null,
    @SerialName("collapsedImageMobile") val collapsedImage: ApiImageResponse?,
    val backGroundColor: String? = null,
    val textColor: String? = null,
    val promoCampaignId: String? = null,
    val numberOfRecentOrders: Int? = null,
    val promoted: Boolean? = null
)
