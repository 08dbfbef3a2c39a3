/*
 * Holds a product as read from API JSON through Gson, keeping images, pricing, quantity limits,
 * selections and flags as mutable fields. Most fields are nullable and start as null, so callers
 * must check them before use. A few start with values, and those values remain whenever the JSON
 * leaves the key out.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The explicit no-argument constructor lets Gson create the object with it, so the field
 * initializers run before the JSON values are written over them.
 */
class ApiProductModel () {

    var quantity: Float?=null
    @SerializedName("supermarketGroup") var supermarketGroup: Int? =null
    @SerializedName("image")var cdnImage: ApiCDNImageResponse? =null
    @SerializedName("images")var cdnImages: ArrayList<ApiCDNImageResponse> ? =null
    var enabled:Boolean = true
    var unitOfMeasurementDescription: String ? =null
    var name: String? =null
    @SerializedName("productIndex") var productIndex: Long? = 0
    var collectionType: Int ? =null
    var isEligibleForMyoBoxaki: Boolean= false

    /**
     * The JSON key "finalPrice" fills price, while the key "price" fills offerProductPrice on the
     * next line, so the Kotlin names differ from the JSON names.
     */
    @SerializedName("finalPrice")var price: Float? = null
    @SerializedName("price")var offerProductPrice: Float?  = null
    var productId: String  ?= null
    var pseudoProductId: String ? = null
    var category: ApiProductCategoryModel ? =null
    var details:ArrayList<Details>? =null
    var score: Float? =null
    var plateScore: Double ? = null
    var brand: ApiProductBrand ? =null
    var brandId: String ? =null
    var discountSticker: String ? =null
    var volume: Double? = null
    var uom: String ? = null
    var unitOfMeasurement: String ? = null
    var stepToUomDescription: String ? = null
    var unitOfMeasurementFinalPrice: Float ? = null
    var unitOfMeasurementBeginPrice: Float? =null
    var comments: String? =null
    var beginPrice: Float? =null
    var tagIds : ArrayList<String>?=null
    var envFee: Int?=null
    var largeImageName: String?=null
    var _id: String? =null
    var maxQuantityPerOrder: Int?=null
    var promoCampaigns: ArrayList<String>?=null
    var isWeighed: Boolean?=null
    var maxItemsPerOrder: Int?=null
    var minOrderItemsPrice: Int? =null
    var groupings: ArrayList<String>?=null
    var available: Boolean?=null
    var chargingPolicy: String? = null
    var drinkId: String? = null
    var displayable: Boolean? =null
    var selections: ArrayList<ApiProductSelectionModel>? =null
    var mobileImages: ArrayList<ApiImageModel>? =null
    /**
     * The JSON key "info" fills infoEl, and infoEl_2 below reads from it.
     */
    @SerializedName("info") var infoEl: InfoModel?=null
    @SerializedName("thumbnail") var image: ApiImageModel?=null
    @SerializedName("mobileImage") var wideImage: ApiImageModel?=null
    /**
     * When the JSON has no maxItems key, the limit stays at 10000.
     */
    var maxItems:Int? = 10000
    /**
     * The JSON key "freeChoices" fills minItems, which stays 0 when that key is absent.
     */
    @SerializedName("freeChoices") var minItems:Int? = 0
    var minimumRequiredChoices: Int? = null
    var isOffer: Boolean ? =null
    var hasZeroCommission: Boolean =false
    var hasZeroContributionInMinOrderPriceLimit: Boolean =false
    var integrator: ProductIntegrator? = null
    var envFeeChargedForOfferGifts : Boolean? = false
    var updatedAt : Double?=null

    /**
     * Computed on every read from infoEl, giving null when infoEl or its el is null; with no
     * backing field, Gson neither reads nor writes it.
     */
    val infoEl_2: String?
        get() = infoEl?.el

}
