/*
 * Holds one brand as Gson parses it from JSON; the fields are nullable because the payload may
 * leave values out.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

/**
 * The annotated properties read the JSON keys tileImage, index, cuisine and collapsedImageMobile;
 * every other property is matched by its own name.
 */
data class ApiBrandModel (
  var _id: String?,
  var name: String?,
  @SerializedName("tileImage")
  var image: ApiImageModel?,

  @SerializedName("index")
  var position: Int=0,
  @SerializedName("cuisine")
  var cuisineId: String?,

  var tagImage: ApiImageModel?,
  @SerializedName("collapsedImageMobile")
  var collapsedImage: ApiImageModel?,
  var backGroundColor: String?=null,
  var textColor: String?=null,
  var promoCampaignId: String?=null,
  var numberOfRecentOrders: Int?=null,
  var promoted: Boolean? = null
  )
