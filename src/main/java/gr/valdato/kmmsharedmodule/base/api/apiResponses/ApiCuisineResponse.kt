/*
 * Describes one cuisine or category entry decoded from the API with kotlinx.serialization, mapping
 * JSON keys such as "_id", "visible" and "backGroundColor" onto differently named properties.
 * Entries nest through children into a tree of the same type.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys decode to null, or to 0 for categoryIndex and
 * true for isVisible.
 */
@Serializable
data class ApiCuisineResponse(
    @SerialName("_id")
    var id: String? = null,
    var key: String? = null,
    var name: String? = null,
    var parent: String? = null,
    var parentCategoryId: String? = null,
    var categoryIndex: Int = 0,
    var title: String? = null,
    var description: String? = null,
    var enabled: Boolean? = null,
    @SerialName("visible")
    var isVisible: Boolean = true,
    @SerialName("backGroundColor")
    var color: String? = null,
    var textShadowColor: String? = null,
    @SerialName("tileImageMobile")
    var tileImage: ApiImageResponse? = null,
    @SerialName("collapsedImageMobile")
    var collapsedImage: ApiImageResponse? = null,
    var filterImage: ApiImageResponse? = null,
    var mobileImage: ApiImageResponse? = null,
    var businessVertical: String? = null,
    var children: ArrayList<ApiCuisineResponse>? = null,
    var supermarketGroup: Int? = null,
    var image: ApiImageResponse? = null
)
