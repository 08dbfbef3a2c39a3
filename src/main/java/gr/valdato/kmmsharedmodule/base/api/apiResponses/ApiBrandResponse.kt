/*
 * Describes a brand record from the API as a serializable class, mapping JSON keys such as "_id",
 * "tileImage", "index" and "cuisine" onto differently named nullable Kotlin properties.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only collapsedImage lacks a default, so under default decoder settings the
 * "collapsedImageMobile" key must be present, though it may be null; any other missing key decodes
 * to null.
 */
@Serializable
data class ApiBrandResponse(
    @SerialName("_id")
    val id : String? = null,
    val name : String? =null,
    @SerialName("tileImage")
    val image : ApiImageResponse? = null,
    @SerialName("index")
    val position : Int? = null,
    @SerialName("cuisine")
    val cuisineId : String? =null,
    val tagImage : ApiImageResponse? =null,
    @SerialName("collapsedImageMobile")
    val collapsedImage: ApiImageResponse?,
    val backGroundColor: String? = null,
    val textColor: String? = null,
    val promoCampaignId : String? = null,
    val numberOfRecentOrders: Int? = null,
    val promoted: Boolean? = null
)
