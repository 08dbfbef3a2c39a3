/*
 * Category record that nests child categories of its own type, forming a tree; Gson fills its id
 * from the JSON key _id.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

/**
 * Only supermarketGroup is mutable; every other field is fixed once constructed.
 */
data class ApiProductCategoryModel(
        @SerializedName("_id") val id: String?,
        val key: String?,
        val name: String?,
        val parent: String?,
        val parentCategoryId: String?,
        val categoryIndex: Int? = null,
        val enabled: Boolean?,
        val image: ApiImageModel? = null,
        val businessVertical: String? = null,
        val children: List<ApiProductCategoryModel>? = null,
        var supermarketGroup: Int? = null
)
