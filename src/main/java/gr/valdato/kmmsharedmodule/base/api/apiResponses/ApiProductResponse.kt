/*
 * Holds one product decoded from JSON by kotlinx.serialization. Nearly every field is nullable, so
 * keys missing from the payload leave the declared defaults in place. Several properties take
 * their JSON key from SerialName rather than from their own name. Two computed properties build
 * display text from the decoded data.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ApiProductResponse {
    @SerialName("_id")
    var id: String? = null
    @SerialName("updated_at")
    var updatedAt: Double? = null
    var name: String? = null
    var brand: ApiProductBrandResponse? = null
    var info: ApiInfoResponse? = null
    /**
     * The JSON key finalPrice fills price, while the key price fills offerProductPrice, so these
     * two names are crossed relative to the payload.
     */
    @SerialName("finalPrice")
    var price: Float? = null
    @SerialName("price")
    var offerProductPrice: Float? = null
    var category: ApiCuisineResponse? = null
    var imageName: String? = null
    var largeImageName: String? = null
    var quantity: Float? = null
    var enabled: Boolean? = true
    var collectionType: Int? = null
    var comments: String? = null
    var productId: String? = null
    var available: Boolean? = null
    var selections: ArrayList<ApiProductSelectionResponse>? = null
    var integrator: ApiProductIntegratorResponse? = null
    var imageDetails: String? = null
    /**
     * The default of 10000 applies only when the key is absent from the JSON. An explicit null in
     * the payload still decodes to null.
     */
    var maxItems: Int? = 10000
    var maxItemsPerOrder: Int? = 10000
    /**
     * The JSON key freeChoices is read into minItems.
     */
    @SerialName("freeChoices")
    var minItems: Int? = 0
    @SerialName("thumbnail")
    var image: ApiImageResponse? = null
    @SerialName("mobileImage")
    var wideImage: ApiImageResponse? = null
    var isEligibleForMyoBoxaki = false
    @SerialName("productIndex")
    var productIndex: Long? = 0L
    var drinkId: String? = null
    var beginPrice: Float? = null
    var isOffer: Boolean? = null
    var displayable: Boolean? = null
    var discountSticker: String? = null
    var isWeighted: Boolean = false
    var unitOfMeasurement: String? = null
    var uom: String? = null
    var mobileImages: ArrayList<ApiImageResponse>? = null
    var unitOfMeasurementBeginPrice: Float? = null
    var unitOfMeasurementFinalPrice: Float? = null
    var details: ArrayList<ApiDetailsResponse>? = null
    var stepToUomDescription: String? = null
    var unitOfMeasurementDescription: String? = null
    var volume: Double? = null
    var plateScore: Double? = null
    var score: Float? = null
    var brandId: String? = null
    var promoCampaigns: ArrayList<String>? = null
    var minimumRequiredChoices: Int? = null
    var chargingPolicy: String? = null
    @SerialName("supermarketGroup")
    var supermarketGroup: Int? = null
    var envFee: Int? = null
    var envFeeChargedForOfferGifts: Boolean? = false
    var pseudoProductId: String? = null
    var minOrderItemsPrice: Int? = null
    var maxQuantityPerOrder: Int? = null


    /**
     * Null when info is null, otherwise the el value of info.
     */
    val infoEl: String?
        get() {
            return info?.el
        }

    /**
     * Collects the non-empty option titles of each selection in order, then adds comments if they
     * are non-empty, and joins everything with ", ". For example, titles Cheese and Bacon with
     * comments no onions give "Cheese, Bacon, no onions". When nothing is collected, the result is
     * an empty string.
     */
    val selectionDetails: String
        get() {
            var details: MutableList<String> = mutableListOf()
            selections?.forEach { selection ->
                selection.optionsSelected?.forEach { option ->
                    if(option.title.count() > 0) {
                        details.add(option.title)
                    }
                } ?: ArrayList()
            }
            if (comments != null && comments!!.count() > 0) {
                details.add(comments!!)
            }
            details.filter { detail -> detail.isNotEmpty() }

            if (details.count() == 0) {
                return ""
            }
            return details.joinToString(", ")
        }
}
