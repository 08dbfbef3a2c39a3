/*
 * Holds the shape of a promo campaign JSON object for kotlinx.serialization, decoding it into one
 * flat immutable-reference data class whose nested objects and arrays map to other response types.
 * Every property is nullable with a null default, so a payload that omits any key still decodes,
 * and callers must handle null for each value.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "_id" key is mapped onto id, while every other property uses its Kotlin name as the JSON
 * key, so renaming a property changes what key is read. Each nested type referenced here must
 * itself be serializable for the generated serializer to compile. JSON arrays decode into List or
 * ArrayList alike; the declared type only decides mutability on the Kotlin side.
 */
@Serializable
data class ApiPromoCampaignResponse(
    @SerialName("_id")
    val id: String? = null,
    val name: String? = null,
    val enabled: Boolean? = null,
    val beginDate: Long? = null,
    val endDate: Long? = null,
    val overriddenByCouponSynergies: List<String>? = null,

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
    val enabledOnWeekDays: ArrayList<String>? = null,
    val enabledOnTimeRanges: ArrayList<ApiDailyTimeRangeResponse>? = null,
    val cuisineIds: ArrayList<String>? = null,

    val segments: ArrayList<String>? = null,
    val drinkIds: ArrayList<String>? = null,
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
    val filter : ApiDiscoverFilterResponse? = null,
    val drinkSuggestions : ApiPromoCampaignDrinkingSuggestionsResponse? = null,
    val suggestions : ArrayList<ApiPromoCampaignDrinkingSuggestionsResponse>? = null,
    val texts : ArrayList<ApiPromoCampaignTextResponse>? = null,
    val images : ArrayList<ApiPromoCampaignImageResponse>? = null,
    val colors : ArrayList<ApiPromoCampaignColorResponse>? = null,
    val cartSuggestion: ApiCartSuggestionModel? = null,
    val cardRelatedDetails: ArrayList<ApiCardDetailsResponse>? = null
)
