/*
 * Describes an ordered offer with price, quantity and product groups, keyed by JSON _id.
 */
package gr.dorvovik.box.ote_11888_code.models.food

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ApiOrderOfferItemModel(
        @SerializedName("_id") val _id: String,
        val price: Float,
        val quantity: Int,
        val groups: ArrayList<ApiOrderOfferGroupItemModel>
)
