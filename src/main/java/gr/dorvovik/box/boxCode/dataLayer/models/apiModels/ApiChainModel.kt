/*
 * Holds one chain parsed from JSON: id, name, image, key, an enabled flag and its order.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

data class ApiChainModel(
    var _id: String?,
    var name: String?,
    var image: ApiImageModel?,
    var chainKey: String?,
    var enabled: Boolean=true,
    @SerializedName("chainIndex")
    var position: Int=0,

)
