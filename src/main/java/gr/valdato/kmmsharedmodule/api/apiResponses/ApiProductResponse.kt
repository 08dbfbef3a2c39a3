/*
 * Describes a product decoded from JSON with kotlinx.serialization, renaming several JSON keys to
 * different property names, and derives two display values from it. Every property has a default,
 * so absent keys decode to null, false or a fixed number rather than failing. infoEl reads one
 * nested field of the private info object, and selectionDetails flattens chosen option titles plus
 * the comments into one comma-separated string.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON "finalPrice" fills price while JSON "price" fills offerProductPrice, and "freeChoices"
 * fills minItems; absent maxItems becomes 10000 and absent enabled becomes true.
 */
@Serializable
data class ApiProductResponse(
    @SerialName("_id") val id: String? = null,
    @SerialName("updated_at") val updatedAt: Double? = null,
    val name: String? = null,
    val brand: ApiProductBrandResponse? = null,
    private val info: ApiInfoResponse? = null,
    @SerialName("finalPrice") val price: Float? = null,
    @SerialName("price") val offerProductPrice: Float? = null,
    private val imageName: String? = null,
    val largeImageName: String? = null,
    val quantity: Float? = null,
    val enabled: Boolean? = true,
    val collectionType: Int? = null,
    val comments: String? = null,
    val productId: String? = null,
    val available: Boolean? = null,
    val selections: List<ApiProductSelectionResponse>? = null,
    val integrator: ApiProductIntegratorResponse? = null,
    val isWeighed: Boolean? = null,
    val maxItems: Int? = 10000,
    val maxItemsPerOrder: Int? = null,
    @SerialName("freeChoices") val minItems: Int? = 0,
    @SerialName("thumbnail") val image: ApiImageResponse? = null,
    @SerialName("mobileImage") val wideImage: ApiImageResponse? = null,
    private val isEligibleForMyoBoxaki: Boolean = false,
    val productIndex: Long? = 0,
    val drinkId: String? = null,
    val beginPrice: Float? = null,
    val isOffer: Boolean? = null,
    val displayable: Boolean? = null,
    val discountSticker: String? = null,
    val hasZeroContributionInMinOrderPriceLimit: Boolean = false,
    val hasZeroCommission: Boolean = false,
    val unitOfMeasurement: String? = null,
    val uom: String? = null,
    val mobileImages: List<ApiImageResponse>? = null,
    val unitOfMeasurementBeginPrice: Float? = null,
    val unitOfMeasurementFinalPrice: Float? = null,
    val details: List<ApiDetailsResponse>? = null,
    val stepToUomDescription: String? = null,
    val unitOfMeasurementDescription: String? = null,
    val volume: Double? = null,
    val plateScore: Double? = null,
    val score: Float? = null,
    val brandId: String? = null,
    val promoCampaigns: List<String>? = null,
    val minimumRequiredChoices: Int? = null,
    val chargingPolicy: String? = null,
    val groupings: List<String>? = null,
    val supermarketGroup: Int? = null,
    val envFee: Int? = null,
    val envFeeChargedForOfferGifts: Boolean? = false,
    val pseudoProductId: String? = null,
    val minOrderItemsPrice: Int? = null,
    val maxQuantityPerOrder: Int? = null,
) {
    // Null when info is missing or its el is null.
    val infoEl: String?
        get() = this.info?.el

    // Rebuilt on every read; for one selection with options titled "Large" and "Extra cheese" and
    // comments "No onions", the result is "Large, Extra cheese, No onions".
    val selectionDetails: String
        get() {
            // This local list shadows the selections property, so the property is reached through
            // this.selections below.
            val selections = mutableListOf<String>()
            this.selections?.forEach { selection ->
                selection.optionsSelected?.forEach { choice ->
                    if (choice.title.isNotNullOrEmpty()) {
                        // Titles failing isNotNullOrEmpty are skipped; the elvis fallback only
                        // yields a non-null String for add.
                        selections.add(choice.title ?: "")
                    }
                }
            }
            // Comments always come after every option title, and only when non-empty.
            this.comments?.let {
                if (it.isNotEmpty()) {
                    selections.add(it)
                }
            }

            // Drops any empty strings before joining.
            val details = selections.filter { group -> group.isNotEmpty() }
            if (details.isEmpty()) {
                return ""
            } else {
                return details.joinToString(prefix = "", separator = ", ", postfix = "")
            }
        }
}
