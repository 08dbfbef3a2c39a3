/*
 * Holds one promo campaign as it arrives from the API, decoded with kotlinx.serialization. Every
 * property is nullable and defaults to null, so a campaign decodes even when the payload omits
 * most keys. Nested values such as time ranges, images, supported versions, modal, filter,
 * suggestions, texts, colors and card details are decoded into their own response types, which
 * must also be serializable.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is renamed, from the "_id" key, so every other property name must match its JSON key
 * exactly, and renaming a property changes the key it reads. For example,
 * {"_id":"a1","priority":3} yields id "a1", priority 3, and null for all other properties.
 */
@Serializable
data class ApiPromoCampaignResponse(
    @SerialName("_id")
    val id : String? = null,
    val name : String? = null,
    val enabled: Boolean? = null,
    val beginDate: Long? = null,
    val endDate: Long? = null,
    val overriddenByCouponSynergies : List<String>? = null,
    val synergyTitle: String? = null,
    val loyaltyEvent: String? = null,
    val transactionsGroup: String? = null,
    val loyaltyType: String? = null,
    val marketPlacePoints: Boolean? = null,
    val marketPlacePointsAmount: Int? = null,
    val marketPlacePointsRate: Int? = null,
    val priority: Int? = null,
    val title: String? = null,
    val type: String? = null,
    val shortDescription: String? = null,
    val description: String? = null,
    val enabledOnWeekDays: List<String>? = null,
    val enabledOnTimeRanges : List<ApiDailyTimeRangeResponse>? = null,
    val cuisineIds: List<String>? = null,
    val segments: List<String>? = null,
    val drinkIds: List<String>? = null,
    val image: ApiImageResponse? = null,
    val multiplier: Float? = null,
    val numberOfDaysThreshold: Int? = null,
    val card: String? = null,
    val onlyForNewUsers: Boolean? = null,
    val triggeredByClient: Boolean? = null,
    val visibleInShopTile: Boolean? = null,
    val visibleOnlyWhenCardFound: Boolean? = null,
    val validForProductsInOffers: Boolean? = null,
    val visibleInShopMenu: Boolean? = null,
    val businessVertical: String? = null,
    val minimumSupportedVersion: ApiSupportedVersionResponse? = null,
    val maximumSupportedVersion: ApiSupportedVersionResponse? = null,
    val campaignModal: ApiCampaignModalResponse? = null,
    val filter: ApiDiscoverFilterResponse? = null,
    val drinkSuggestions: ApiPromoCampaignDrinkingSuggestionsResponse? = null,
    val suggestions: List<ApiPromoCampaignDrinkingSuggestionsResponse>? = null,
    val texts: List<ApiPromoCampaignTextResponse>? = null,
    val images: List<ApiPromoCampaignImageResponse>? = null,
    val colors: List<ApiPromoCampaignColorResponse>? = null,
    val cartSuggestion: ApiCartSuggestionModel? = null,
    val cardRelatedDetails: List<ApiCardDetailsResponse>? = null,
)
