/*
 * Gson-mapped link from an ingredient id and a product id to a taste.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

class ApiTasteRelationshipModel{
    var ingredientId: String? = null
    var productId: String? = null
    /**
     * The taste arrives under the JSON key tag.
     */
    @SerializedName("tag")
    var taste: ApiTasteModel? = null
}
