/*
 * Converts campaign API responses into Realm-backed campaign models. The nullable mapToDomain
 * overload is the entry point. It rejects null input and any response whose supported version
 * range excludes the running app's version. Otherwise it fills a new PromoCampaignModel field by
 * field, using empty strings, zeros or fixed booleans for missing values. Nested parts go to
 * CardMapper, SortingMapper, SectionMapper, AssetMapper and the toKmmImageModel extension, and the
 * second overload converts drinking-suggestion blocks.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoCampaignDrinkingSuggestionsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoCampaignResponse
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.db.models.CampaignModalModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignDrinkingSuggestionsModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.PromoCartSuggestionModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue
import gr.valdato.kmmsharedmodule.utils.versions.KmmVersionUtils
import io.realm.kotlin.ext.toRealmDictionary
import io.realm.kotlin.ext.toRealmList
import java.util.ArrayList

object PromoCampaignsMapper {

    /**
     * Returns null only for null input or an unsupported version; otherwise it returns a model
     * even when every response field is missing.
     */
    fun mapToDomain(apiModel: ApiPromoCampaignResponse?): PromoCampaignModel? {
        if (apiModel == null)
            return null

        // The running app version from KmmCommunication.environment is checked against the
        // response's minimum and maximum. A campaign outside that window is dropped whole rather
        // than partly mapped, so callers must expect null for non-null responses too.
        if (!KmmVersionUtils.isVersionSupported(KmmCommunication.environment.version,
                apiModel.minimumSupportedVersion, apiModel.maximumSupportedVersion))
            return null

        val promoCampaignModel = PromoCampaignModel().apply {
            this._id = apiModel.id ?: ""
            this.name = apiModel.name.orEmpty()
            this.overriddenByCouponSynergies = apiModel.overriddenByCouponSynergies.orEmpty().toRealmList()
            this.beginDate =
                apiModel.beginDate?.toLong() ?: 0
            this.endDate =
                apiModel.endDate?.toLong() ?: 0
            // Missing flags fall back differently. enabled, marketPlacePoints and both shop
            // visibility flags become true, while onlyForNewUsers, triggeredByClient,
            // visibleOnlyWhenCardFound and validForProductsInOffers become false.
            this.enabled = apiModel.enabled.orTrue()
            this.synergyTitle = apiModel.synergyTitle ?: ""
            this.loyaltyEvent = apiModel.loyaltyEvent ?: ""
            this.transactionsGroup = apiModel.transactionsGroup ?: ""
            this.loyaltyType = apiModel.loyaltyType ?: ""
            this.priority = apiModel.priority ?: 0
            this.marketPlacePoints = apiModel.marketPlacePoints.orTrue()
            this.marketPlacePointsAmount = apiModel.marketPlacePointsAmount ?: 0
            this.marketPlacePointsRate = apiModel.marketPlacePointsRate ?: 0
            this.title = apiModel.title.orEmpty()
            this.type = apiModel.type.orEmpty()
            this.shortDescription = apiModel.shortDescription.orEmpty()
            this.longDescription = apiModel.description.orEmpty()
            this.multiplier = apiModel.multiplier?.toInt() ?: 0
            this.numberOfDaysThreshold = apiModel.numberOfDaysThreshold ?: 0
            this.businessVertical = apiModel.businessVertical
            this.onlyForNewUsers = apiModel.onlyForNewUsers.orFalse()
            this.triggeredByClient = apiModel.triggeredByClient.orFalse()
            this.visibleInShopMenu = apiModel.visibleInShopMenu.orTrue()
            this.visibleInShopTile = apiModel.visibleInShopTile.orTrue()
            this.visibleOnlyWhenCardFound = apiModel.visibleOnlyWhenCardFound.orFalse()
            this.validForProductsInOffers = apiModel.validForProductsInOffers.orFalse()

            // Each card detail response is appended to the model's list in response order.
            apiModel.cardRelatedDetails?.forEach { cardDetailsResponse ->
                this.cardRelatedDetails.add(
                    CardMapper.mapToCardDetailsModel(
                        cardDetailsResponse
                    )
                )
            }


            // A modal is built only when the response has one, and its priority is copied with no
            // default.
            apiModel.campaignModal?.let { campaignModal ->
                this.campaignModal = CampaignModalModel().apply {
                    frequencyInMinutes = campaignModal.frequencyInMinutes ?: 0
                    maximumShopsNumber = campaignModal.maximumShopsNumber ?: 15
                    isExclusive = campaignModal.isExclusive.orFalse()
                    priority = campaignModal.priority
                }
            }

            apiModel.cartSuggestion?.let { cartSuggestion ->
                this.cartSuggestion = PromoCartSuggestionModel().apply {
                    this.cuisineIds.addAll(cartSuggestion.cuisines ?: arrayListOf())
                    this.enabled = cartSuggestion.enabled.orTrue()

                    cartSuggestion.enabledOnWeekDays?.let {
                        // mapNotNull drops any day that getDayValue cannot resolve. For example,
                        // three input days with one unresolved leave two stored entries. A null
                        // list leaves the field untouched.
                        val days = ArrayList(
                            it.mapNotNull { day ->
                                KmmDayEnum.getDayValue(day)
                            }
                        )
                        this.enabledOnWeekDays = days
                    }

                    cartSuggestion.timeRanges?.forEach { dailyTimeRangeResponse ->
                        this.timeRanges.add(
                            SortingMapper.mapToDomain(
                                dailyTimeRangeResponse
                            )
                        )
                    }
                }
            }

            apiModel.filter?.let {
                this.filter = SectionMapper.mapToDomain(it)
            }


            // Uses the same day conversion as the cart suggestion, applied to the campaign itself.
            apiModel.enabledOnWeekDays?.let {
                val days = ArrayList(
                    it.mapNotNull { day ->
                        KmmDayEnum.getDayValue(day)
                    }
                )
                this.enabledOnWeekDays = days
            }

            apiModel.image?.let {
                this.image = it.toKmmImageModel()
            }

            // Both this call and the one for suggestions resolve by argument type to one of this
            // object's mapToDomain overloads.
            apiModel.drinkSuggestions?.let {
                this.drinkSuggestions = mapToDomain(it)
            }

            apiModel.suggestions?.let { suggestionResponses ->
                suggestionResponses.forEach {
                    this.suggestions?.add(mapToDomain(it))
                }
            }

            apiModel.enabledOnTimeRanges?.forEach { dailyTimeRangeResponse ->
                this.enabledOnTimeRanges.add(SortingMapper.mapToDomain(dailyTimeRangeResponse))
            }
            // Calling clear before addAll makes the response list replace, not extend, whatever
            // the new model already holds. The same pattern applies to segments and drinkIds
            // below.
            apiModel.cuisineIds?.let {
                this.cuisineIds.clear()
                this.cuisineIds.addAll(it)
            }

            apiModel.segments?.let {
                this.segments.clear()
                this.segments.addAll(it)
            }

            apiModel.drinkIds?.let {
                this.drinkIds.clear()
                this.drinkIds.addAll(it)
            }

            // Entries missing a key or a value are discarded first. associate keeps the last value
            // for a repeated key, so [(a, x), (a, y)] yields {a: y}. A null list leaves the
            // model's dictionary as it was.
            apiModel.texts?.filter {
                it.key != null && it.text != null
            }?.associate {
                it.key!! to it.text!!
            }?.toRealmDictionary()?.let { realmDictionary ->
                this.texts = realmDictionary
            }

            apiModel.colors?.filter {
                it.key != null && it.color != null
            }?.associate {
                it.key!! to it.color!!
            }?.toRealmDictionary()?.let { realmDictionary ->
                this.colors = realmDictionary
            }

            apiModel.images?.filter {
                it.key != null && it.image != null
            }?.associate {
                // Image values go through AssetMapper's mapToEntity extension, which with brings
                // into scope, before they are stored.
                it.key!! to with(AssetMapper) { it.image!!.mapToEntity() }
            }?.toRealmDictionary()?.let { realmDictionary ->
                this.images = realmDictionary
            }
        }

        return promoCampaignModel

    }

    /**
     * Copies the time window, treating a missing hour or minute as 0, and appends drinks and
     * categories in response order. Unlike the campaign overload, it takes non-null input and has
     * no version check.
     */
    fun mapToDomain(apiModel: ApiPromoCampaignDrinkingSuggestionsResponse): PromoCampaignDrinkingSuggestionsModel {
        return PromoCampaignDrinkingSuggestionsModel().apply {

            this.startHour = apiModel.startHour ?: 0
            this.endHour = apiModel.endHour ?: 0
            this.startMinutes = apiModel.startMinutes ?: 0
            this.endMinutes = apiModel.endMinutes ?: 0

            apiModel.suggestedDrinkCategories?.let {
                this.suggestedDrinkCategories.addAll(it)
            }

            apiModel.suggestedDrinks?.let {
                this.suggestedDrinks.addAll(it)
            }

        }
    }
}
