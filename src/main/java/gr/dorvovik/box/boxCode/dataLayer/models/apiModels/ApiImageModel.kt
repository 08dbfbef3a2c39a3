/*
 * Holds image metadata with nullable fields; Gson reads the JSON keys path and ext into baseUrl
 * and fileExtension, and other keys by field name.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

class ApiImageModel {
     var id: String? = null
     var name: String? = null
    @SerializedName("path") var baseUrl: String? = null
    @SerializedName("ext") var fileExtension: String? = null
     var galleryIndex: Int? = null
     var exactUrl: String? = null
}
