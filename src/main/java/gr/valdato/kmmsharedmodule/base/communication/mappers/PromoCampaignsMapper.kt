/*
 * Converts promo campaign API responses into Realm-backed domain models. The nullable-input
 * overload is the entry point. It discards null or version-unsupported campaigns and copies scalar
 * fields with empty or zero defaults. It then builds the nested parts through the smaller
 * overloads here and through CardMapper, SortingMapper and SectionMapper. The other overloads each
 * map one nested response type into a freshly created model. The object keeps no state of its own,
 * so all results live in the models created per call.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoCampaignColorResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoCampaignDrinkingSuggestionsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoCampaignImageResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoCampaignResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoCampaignTextResponse
import gr.valdato.kmmsharedmodule.base.db.models.CampaignModalModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignDrinkingSuggestionsModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignImageModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCartSuggestionModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoColorModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoTextModel
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmDayEnum
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.orTrue
import gr.valdato.kmmsharedmodule.base.utils.versions.KmmVersionUtils
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList

object PromoCampaignsMapper {
    /**
     * Returns null both for missing input and when KmmVersionUtils.isVersionSupported rejects the
     * running version from KmmCommunication.environment against the campaign's minimum and maximum
     * bounds, so a caller cannot tell the two cases apart. Otherwise absent strings become empty
     * strings, absent dates become 0L and absent numbers become 0.
     */
    fun mapToDomain(apiModel: ApiPromoCampaignResponse?): PromoCampaignModel? {
        if (apiModel == null) return null
        if (!KmmVersionUtils.isVersionSupported(
                versionName = KmmCommunication.environment.version,
                minimumSupportedVersion = apiModel.minimumSupportedVersion,
                maximumSupportedVersion = apiModel.maximumSupportedVersion
            )
        ) return null
        val model = PromoCampaignModel()
        model._id = apiModel.id ?: ""
        model.name = apiModel.name ?: ""
        // An absent list becomes an empty Realm list rather than being left unset.
        model.overriddenByCouponSynergies =
            apiModel.overriddenByCouponSynergies?.toRealmList() ?: realmListOf()
        model.beginDate = apiModel.beginDate ?: 0L
        model.endDate = apiModel.endDate ?: 0L
        model.enabled = apiModel.enabled.orTrue()
        model.synergyTitle = apiModel.synergyTitle ?: ""
        model.loyaltyEvent = apiModel.loyaltyEvent ?: ""
        model.transactionsGroup = apiModel.transactionsGroup ?: ""
        model.loyaltyType = apiModel.loyaltyType ?: ""
        // Numeric fields are narrowed with toInt and default to 0, so a missing priority or
        // multiplier looks the same as an explicit 0 to later readers of the model.
        model.priority = apiModel.priority?.toInt() ?: 0
        model.marketPlacePoints = apiModel.marketPlacePoints.orTrue()
        model.marketPlacePointsAmount = apiModel.marketPlacePointsAmount?.toInt() ?: 0
        model.marketPlacePointsRate = apiModel.marketPlacePointsRate?.toInt() ?: 0
        model.title = apiModel.title ?: ""
        model.type = apiModel.type ?: ""
        model.shortDescription = apiModel.shortDescription ?: ""
        model.longDescription = apiModel.description ?: ""
        model.multiplier = apiModel.multiplier?.toInt() ?: 0
        model.numberOfDaysThreshold = apiModel.numberOfDaysThreshold?.toInt() ?: 0
        model.businessVertical = apiModel.businessVertical
        model.onlyForNewUsers = apiModel.onlyForNewUsers.orFalse()
        model.triggeredByClient = apiModel.triggeredByClient.orFalse()
        model.visibleInShopMenu = apiModel.visibleInShopMenu.orTrue()
        model.visibleInShopTile = apiModel.visibleInShopTile.orTrue()
        model.visibleOnlyWhenCardFound = apiModel.visibleOnlyWhenCardFound.orFalse()
        model.validForProductsInOffers = apiModel.validForProductsInOffers.orFalse()

        // Each card detail is appended in response order through CardMapper. An empty or absent
        // list leaves the model's list as it was created.
        if (!apiModel.cardRelatedDetails.isNullOrEmpty()) {
            apiModel.cardRelatedDetails.forEach {
                model.cardRelatedDetails.add(CardMapper.mapToCardDetailsModel(it))
            }
        }

        apiModel.campaignModal?.let { campaignModal ->
            val campaignModalModel = CampaignModalModel()
            // The modal is attached only when frequencyInMinutes is present, so a modal without it
            // is dropped entirely. A missing maximumShopsNumber falls back to 15.
            campaignModal.frequencyInMinutes?.let { campaignModalModel.frequencyInMinutes = it
                campaignModalModel.maximumShopsNumber = campaignModal.maximumShopsNumber?.toInt() ?: 15
                model.campaignModal = campaignModalModel
            }
        }

        apiModel.cartSuggestion?.let { cartSuggestion ->
            val cartSuggestionModel = PromoCartSuggestionModel()
            cartSuggestionModel.cuisineIds.addAll(cartSuggestion.cuisines ?: arrayListOf())
            cartSuggestionModel.enabled = cartSuggestion.enabled.orTrue()
            // Days that KmmDayEnum.getDayValue cannot match are discarded by mapNotNull, so four
            // entries with one unmatched yield three days. An absent list leaves the model's
            // default untouched.
            if (cartSuggestion.enabledOnWeekDays != null) {
                val enabledOnWeekDays = ArrayList(cartSuggestion.enabledOnWeekDays)
                val days: List<KmmDayEnum> = enabledOnWeekDays.mapNotNull { day -> KmmDayEnum.getDayValue(day) }
                cartSuggestionModel.enabledOnWeekDays = ArrayList(days)
            }
            cartSuggestion.timeRanges?.forEach {
                cartSuggestionModel.timeRanges.add(SortingMapper.mapToDomain(it))
            }
            model.cartSuggestion = cartSuggestionModel
        }

        apiModel.filter?.let {
            model.filter = SectionMapper.mapToDomain(it)
        }

        // Applies the same day filtering as for the cart suggestion, this time to the campaign
        // itself.
        if (apiModel.enabledOnWeekDays != null) {
            val enabledDaysList = ArrayList(apiModel.enabledOnWeekDays)
            val days: List<KmmDayEnum> = enabledDaysList.mapNotNull { day -> KmmDayEnum.getDayValue(day) }
            model.enabledOnWeekDays = ArrayList(days)
        }
        apiModel.image?.let {
            model.image = it.toKmmImageModel()
        }
        apiModel.drinkSuggestions?.let {
            model.drinkSuggestions = mapToDomain(it)
        }
        // Suggestions are appended through a safe call, so nothing is added while
        // model.suggestions is null.
        if (!apiModel.suggestions.isNullOrEmpty()) {
            apiModel.suggestions.forEach { productFilter ->
                model.suggestions?.add(mapToDomain(productFilter))
            }
        }
        if (!apiModel.enabledOnTimeRanges.isNullOrEmpty()) {
            apiModel.enabledOnTimeRanges.forEach {
                model.enabledOnTimeRanges.add(SortingMapper.mapToDomain(it))
            }
        }
        // Identifier lists are cleared and refilled so they mirror the response exactly. A null
        // list keeps whatever the new model starts with.
        apiModel.cuisineIds?.let {
            model.cuisineIds.clear()
            model.cuisineIds.addAll(it)
        }
        apiModel.segments?.let {
            model.segments.clear()
            model.segments.addAll(it)
        }
        apiModel.drinkIds?.let {
            model.drinkIds.clear()
            model.drinkIds.addAll(it)
        }
        // Keyed texts, images and colors are each mapped through the overloads below and appended
        // in response order.
        apiModel.texts?.map { mapToDomain(it) }?.let {
            model.texts.addAll(it)
        }
        apiModel.images?.map { mapToDomain(it) }?.let {
            model.images.addAll(it)
        }
        apiModel.colors?.map { mapToDomain(it) }?.let {
            model.colors.addAll(it)
        }
        return model
    }

    /**
     * Copies the time window as hour and minute integers, each 0 when absent. It also appends the
     * suggested category and drink lists when they are present.
     */
    fun mapToDomain(apiModel: ApiPromoCampaignDrinkingSuggestionsResponse): PromoCampaignDrinkingSuggestionsModel {
        val promoCampaignDrinkingSuggestionsModel = PromoCampaignDrinkingSuggestionsModel()
        promoCampaignDrinkingSuggestionsModel.startHour = apiModel.startHour?.toInt() ?: 0
        promoCampaignDrinkingSuggestionsModel.endHour = apiModel.endHour?.toInt() ?: 0
        promoCampaignDrinkingSuggestionsModel.startMinutes = apiModel.startMinutes?.toInt() ?: 0
        promoCampaignDrinkingSuggestionsModel.endMinutes = apiModel.endMinutes?.toInt() ?: 0
        apiModel.suggestedDrinkCategories?.let {
            promoCampaignDrinkingSuggestionsModel.suggestedDrinkCategories.addAll(it)
        }
        apiModel.suggestedDrinks?.let {
            promoCampaignDrinkingSuggestionsModel.suggestedDrinks.addAll(it)
        }
        return promoCampaignDrinkingSuggestionsModel
    }

    /**
     * Copies the key and text unchanged, with no defaults applied, unlike the campaign's string
     * fields.
     */
    fun mapToDomain(apiModel: ApiPromoCampaignTextResponse): PromoTextModel {
        val textModel = PromoTextModel()
        textModel.key = apiModel.key
        textModel.text = apiModel.text
        return textModel
    }

    /**
     * The image is converted with toKmmImageModel only when present, so an entry can carry a key
     * without an image.
     */
    fun mapToDomain(apiModel: ApiPromoCampaignImageResponse): PromoCampaignImageModel {
        val imageModel = PromoCampaignImageModel()
        imageModel.key = apiModel.key
        apiModel.image?.let {
            imageModel.image = it.toKmmImageModel()
        }
        return imageModel
    }

    /**
     * Copies the key and color unchanged, with no defaults applied.
     */
    fun mapToDomain(apiModel: ApiPromoCampaignColorResponse): PromoColorModel {
        val colorModel = PromoColorModel()
        colorModel.key = apiModel.key
        colorModel.color = apiModel.color
        return colorModel
    }
}
