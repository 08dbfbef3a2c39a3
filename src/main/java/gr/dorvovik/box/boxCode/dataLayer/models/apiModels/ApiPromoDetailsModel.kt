/*
 * Holds a promotion as Gson reads it: its texts, image and button, the shops, cuisines and tastes
 * it targets, and an optional coupon.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable except hasLightStatusBar, which defaults to true.
 */
data class ApiPromoDetailsModel(
    var title: String?,
    var image: String?,
    @SerializedName("description_texts")
    var descriptionTexts: ArrayList<ApiTextModel>?,
    var buttonText: String?,
    var shopIds: ArrayList<String>?,
    var address: String?,
    var shopName: String?,
    var integrator: String?,
    var showAllShops: Boolean?,
    var cuisineId: String?,
    var action: String?,
    var coupon: ApiCouponModel?,
    var hasLightStatusBar: Boolean = true,
    var tasteIds: ArrayList<String>?,
    var cuisineIds: ArrayList<String>?,
)
