/*
 * Holds one promo campaign as Gson parses it from the API. Every field is nullable and defaults to
 * null, so a missing key leaves it null. Kinds, verticals and week days arrive as plain strings,
 * and images, texts, colours and suggestions as nested API models.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import com.google.gson.annotations.SerializedName
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCardDetailsModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiDailyTimeRange
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiDiscoverFilter
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiImageModel

/**
 * A promo campaign as the API sends it; every field may be missing.
 */
class ApiPromoCampaignModel {
    /**
     * Gson matches JSON keys to field names, so this field reads the key "_id" as is.
     */
    var _id: String? = null
    var name: String? = null
    var enabled: Boolean? = null
    var beginDate: Long? = null
    var endDate: Long? = null
    /**
     * The annotation maps the JSON key overriddenByCouponSynergies onto this field. The field can
     * be renamed without breaking parsing, but changing the annotation would.
     */
    @SerializedName("overriddenByCouponSynergies")
    var overridenByCouponSynergies: ArrayList<String>? = null
    var synergyTitle: String? = null
    var loyaltyEvent: String? = null
    var transactionsGroup: String? = null
    var loyaltyType: String? = null
    var marketPlacePoints: Boolean? = null
    var marketPlacePointsAmount: Int? = null
    var marketPlacePointsRate: Int? = null
    var priority: Int? = null
    var title: String? = null
    var type: String? = null
    var shortDescription: String? = null
    var description: String? = null
    var enabledOnWeekDays: ArrayList<String>? = null
    var enabledOnTimeRanges: ArrayList<ApiDailyTimeRange>? = null
    var cuisineIds: ArrayList<String>? = null
    var segments: ArrayList<String>? = null
    var drinkIds: ArrayList<String>? = null
    var image: ApiImageModel? = null
    /**
     * Unlike the integer point amounts above, the multiplier is parsed as a Float.
     */
    var multiplier: Float? = null
    var numberOfDaysThreshold: Int? = null
    var onlyForNewUsers: Boolean? = null
    var triggeredByClient: Boolean? = null
    var visibleInShopTile: Boolean? = null
    var visibleOnlyWhenCardFound: Boolean? = null
    var validForProductsInOffers: Boolean? = null
    var visibleInShopMenu: Boolean? = null
    var businessVertical: String? = null
    /**
     * Both version bounds use the ApiMinimumSupportedVersion shape.
     */
    var minimumSupportedVersion: ApiMinimumSupportedVersion? = null
    var maximumSupportedVersion: ApiMinimumSupportedVersion? = null
    var campaignModal: ApiCampaignModalModel? = null
    var filter: ApiDiscoverFilter? = null
    /**
     * drinkSuggestions is a single object, while suggestions is a list of the same model.
     */
    var drinkSuggestions: ApiPromoCampaignDrinkingSuggestionsModel? = null
    var suggestions: ArrayList<ApiPromoCampaignDrinkingSuggestionsModel>? = null
    var texts: ArrayList<ApiPromoTextModel>? = null
    var images: ArrayList<ApiPromoCampaignImageModel>? = null
    var colors: ArrayList<ApiPromoColorModel>? = null
    var cartSuggestion: ApiCartSuggestionModel? = null
    var cardRelatedDetails: ArrayList<ApiCardDetailsModel>? = null
}
