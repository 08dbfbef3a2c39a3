/*
 * Describes one group within an ordered offer, holding its chosen products; Gson maps the JSON key
 * _id explicitly.
 */
package gr.dorvovik.box.ote_11888_code.models.food

import com.google.gson.annotations.SerializedName

import gr.dorvovik.box.ote_11888_code.models.food.helperModels.ApiOrderProductModel

import java.util.ArrayList

data class ApiOrderOfferGroupItemModel(
        @SerializedName("_id") val _id: String,
        @SerializedName("products") val products: ArrayList<ApiOrderProductModel>
)
