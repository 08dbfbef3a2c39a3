/*
 * Brand whose id is read from JSON key _id; both fields default to empty strings.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

data class ApiProductBrand(
    @SerializedName("_id") var id: String? = "",
    var name: String? = ""
)
