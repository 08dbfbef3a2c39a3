/*
 * Gson-mapped taste with an id, name, image, enabled flag and position.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

/**
 * The constructor defaults enabled to true and position to 0, and position is read from the JSON
 * key tagIndex.
 */
data class ApiTasteModel(var _id: String?,
                         var name: String?,
                         var image:ApiImageModel?,
                         var enabled:Boolean = true,
                         @SerializedName("tagIndex")
                         var position:Int = 0)
