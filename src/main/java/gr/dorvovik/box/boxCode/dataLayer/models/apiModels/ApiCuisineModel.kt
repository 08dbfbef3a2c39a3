/*
 * Describes a cuisine category as a tree, where each entry can nest child entries of the same type
 * and carries display colours and several images.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

data class ApiCuisineModel(
    var _id: String?,
    var key: String?,
    var name: String?,
    var parent: String?,
    var parentCategoryId: String?,
    var categoryIndex: Int = 0,
    var title: String?,
    var description: String?,
    var enabled: Boolean?,
    @SerializedName("visible")
    var isVisible: Boolean = true,
    @SerializedName("backGroundColor")
    var color: String?,
    var textShadowColor: String?,
    @SerializedName("tileImageMobile")
    var tileImage: ApiImageModel?,
    @SerializedName("collapsedImageMobile")
    var collapsedImage: ApiImageModel?,
    var filterImage: ApiImageModel?,
    var mobileImage: ApiImageModel?,
    var businessVertical: String? = null,
    var children: ArrayList<ApiCuisineModel> = ArrayList(),
    var supermarketGroup: Int? = null,
    var image: ApiImageModel? = null
)
