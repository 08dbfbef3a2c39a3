/*
 * Holds a store offer as read from JSON by Gson and decides whether it can be shown as available.
 * Availability combines the offer's own flag with a check over its groups' products.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import gr.valdato.kmmsharedmodule.utils.orFalse

@Keep
data class ApiStoreOfferModel (
    var _id: String?,
    var name: String?,
    var beginDate: Long?,
    var endDate: Long?,
    var specialOfferType: String?,
    var collectionType : Int?,
    var available : Boolean?,
    var enabled: Boolean?,
    var integrator: StoreOfferIntegrator?,
    var groups: List<ApiGroupStoreOfferModel>?,
    var showEndDate: Boolean?,
    var mobileSticker: String?,
    var price: Float?,
    var description: String?,
    @SerializedName("thumbnail")
    var image: ApiImageModel?,
    @SerializedName("mobileImage")
    var wideImage: ApiImageModel?,
    @SerializedName("image")
    var cdnImage: ApiCDNImageResponse?,
    @SerializedName("images")
    var cdnImages: ArrayList<ApiCDNImageResponse>?,
    var isSynergy: Boolean?,
    var synergyLabel: String?,
    var percentageDiscount: Int?,
    var extraIngredientsHavePercentageDiscount: Boolean?,
    var rule : String?,
    var boxEventType: String? = null,
    var isEligibleForMyoBoxaki : Boolean? = false,
    var loyaltyRuleStepInEuroForRedemption : Int = 0,
    var preOfferPrice: Int? = 0,
    var overrideOrderRules : ArrayList<String>?,
    var offerIndex : Int? = 0,
    var mobileImages : ArrayList<ApiImageModel>? = null,
    var discountSticker : String? = null,
    var supermarketGroup : Int? = 0,
    var stepToUomDescription : String? = null,
    var unitOfMeasurementDescription : String? = null,
    var volume : Double? = 0.0,
    var maxItemsPerOrder : Int? = 10000,
    var displayable : Boolean? = null,
    var promoCampaigns: ArrayList<String>? = null,
    var groupings: ArrayList<String>? = null,
    var envFeeChargedForOfferGifts : Boolean? = false,
    var pseudoOfferId : String?,
    var maxQuantityPerOrder: Int? = null,
    var minOrderItemsPrice: Int? = null
) {
    // A group whose products are all unavailable makes the whole offer unavailable
    private fun hasAllGroupsAvailable() : Boolean {
        // A null groups list passes the check, so availability then rests only on the offer's own
        // flag.
        this.groups?.forEach {
            // A group with null products is skipped. An empty products list makes all() return
            // true, so that group marks the offer unavailable.
            it.products?.let { productGroups ->
                if (productGroups.all { item -> item.available == false }.orFalse())
                    // Products with available null are not counted as unavailable, since only an
                    // explicit false matches.
                    return false
            }
        }
        return true
    }

    // A null available counts as false, so such an offer is never available, whatever its groups
    // hold.
    fun isOfferAvailable() : Boolean {
        return available.orFalse() && hasAllGroupsAvailable()
    }
    // This is an exact, case-sensitive match, and a null rule gives false.
    val isPlusOne: Boolean get() = rule == "minPriceAsGift"

}
