/*
 * Converts a promo campaign API response into the shared PromoCampaignModel used by the database
 * layer. The transform call first runs a version-range check and returns null when it fails.
 * Otherwise it fills scalar fields, using defaults for absent values, and hands nested pieces such
 * as cards, time ranges, filters, images and suggestions to their own transformers. It then merges
 * keyed texts, images and colors into the model's maps. Past the version check the result is never
 * null.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPromoCampaignModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.CardsTransformer
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.SectionsTransformer
import gr.dorvovik.box.boxCode.utils.Utilities
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiAssetResponse
import gr.valdato.kmmsharedmodule.communication.mappers.AssetMapper
import gr.valdato.kmmsharedmodule.db.models.CampaignModalModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.PromoCartSuggestionModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum

class PromoCampaignModelTransformer {

    companion object {

        /**
         * Returns null only when the version check rejects the campaign.
         */
        fun transform(apiModel: ApiPromoCampaignModel): PromoCampaignModel? {
            val model = PromoCampaignModel()

            // Campaigns outside the supported app version range are dropped
            val minimumSupportedVersion = apiModel.minimumSupportedVersion?.android ?: ""
            val maximumSupportedVersion = apiModel.maximumSupportedVersion?.android ?: ""
            if (!Utilities.isVersionSupported("5.8.6", minimumSupportedVersion, maximumSupportedVersion)) {
                return null
            }
            model._id = apiModel._id ?: ""
            model.name = apiModel.name ?: ""
            // Both dates are converted to Long and fall back to 0 when missing.
            model.beginDate = apiModel.beginDate?.toLong() ?: 0
            model.endDate = apiModel.endDate?.toLong() ?: 0
            // Absent enabled, marketPlacePoints and shop visibility flags default to true, while
            // the other flags default to false, so a campaign sent with no flags comes out enabled
            // and visible in the shop.
            model.enabled = apiModel.enabled ?: true
            model.synergyTitle = apiModel.synergyTitle ?: ""
            model.loyaltyEvent = apiModel.loyaltyEvent ?: ""
            model.transactionsGroup = apiModel.transactionsGroup ?: ""
            model.loyaltyType = apiModel.loyaltyType ?: ""
            model.priority = apiModel.priority ?: 0
            model.marketPlacePoints = apiModel.marketPlacePoints ?: true
            model.marketPlacePointsAmount = apiModel.marketPlacePointsAmount ?: 0
            model.marketPlacePointsRate = apiModel.marketPlacePointsRate ?: 0

            model.title = apiModel.title ?: ""
            model.type = apiModel.type ?: ""
            model.shortDescription = apiModel.shortDescription ?: ""
            model.longDescription = apiModel.description ?: ""
            // The multiplier is converted to Int and becomes 0 when absent.
            model.multiplier = apiModel.multiplier?.toInt() ?: 0
            model.numberOfDaysThreshold = apiModel.numberOfDaysThreshold ?: 0
            // businessVertical is copied as is, null included, unlike the neighbouring fields.
            model.businessVertical = apiModel.businessVertical
            model.onlyForNewUsers = apiModel.onlyForNewUsers
                    ?: false
            model.triggeredByClient = apiModel.triggeredByClient
                    ?: false
            model.visibleInShopMenu = apiModel.visibleInShopMenu ?: true
            model.visibleInShopTile = apiModel.visibleInShopTile ?: true
            model.visibleOnlyWhenCardFound = apiModel.visibleOnlyWhenCardFound
                    ?: false
            model.validForProductsInOffers = apiModel.validForProductsInOffers
                    ?: false

            apiModel.cardRelatedDetails?.let {
                for (cardDetailsModel in it) {
                    // Because of the safe call, card details are dropped without any error if the
                    // new model's list is null. The same pattern holds for suggestions and
                    // enabledOnTimeRanges below.
                    model.cardRelatedDetails?.add(CardsTransformer.transform(cardDetailsModel))
                }
            }

            apiModel.campaignModal?.let {
                val campaignModal = CampaignModalModel()
                // A modal is attached only when frequencyInMinutes is present; otherwise
                // model.campaignModal keeps its default even if other modal fields were sent. A
                // missing maximumShopsNumber becomes 15.
                if (it.frequencyInMinutes != null) {
                    campaignModal.frequencyInMinutes = it.frequencyInMinutes!!
                    campaignModal.maximumShopsNumber = it.maximumShopsNumber ?: 15

                    model.campaignModal = campaignModal
                }
            }

            apiModel.cartSuggestion?.let {
                val promoCartSuggestionModel = PromoCartSuggestionModel()
                // Cuisine ids are copied into a fresh list before being appended, and a null list
                // adds nothing.
                promoCartSuggestionModel.cuisineIds.addAll(ArrayList(it.cuisines ?: arrayListOf()))
                promoCartSuggestionModel.enabled = it.enabled ?: true
                // Week days for which KmmDayEnum.getDayValue returns null are dropped. For
                // example, three inputs with one unmatched give a two-element list.
                it.enabledOnWeekDays?.let { weekDays ->
                    promoCartSuggestionModel.enabledOnWeekDays =
                        ArrayList(weekDays.mapNotNull { weekDay ->
                            KmmDayEnum.getDayValue(
                                weekDay
                            )
                        })
                }
                it.timeRanges?.forEach { range ->
                    promoCartSuggestionModel.timeRanges.add(SectionsTransformer.transform(range))
                }
                // The suggestion is attached whenever cartSuggestion exists, even if all of its
                // lists are empty.
                model.cartSuggestion = promoCartSuggestionModel
            }

            apiModel.filter?.let {
                model.filter = SectionsTransformer.transform(it)
            }

            apiModel.enabledOnWeekDays?.let {
                // This uses the same day filtering as the cart suggestion's week days, so
                // unmatched values vanish silently.
                model.enabledOnWeekDays =
                    ArrayList(it.mapNotNull { dayEnum -> KmmDayEnum.getDayValue(dayEnum) })
            }

            apiModel.image?.let {
                model.image = ImageModelTransformer.transform(it)
            }

            apiModel.drinkSuggestions?.let {
                model.drinkSuggestions = PromoCampaignDrinkingSuggestionsModelTransformer.transform(it)
            }

            apiModel.suggestions?.let {
                for (suggestion in it) {
                    model.suggestions?.add(PromoCampaignDrinkingSuggestionsModelTransformer.transform(suggestion))
                }
            }

            apiModel.enabledOnTimeRanges?.let {
                for (timeRange in it) {
                    model.enabledOnTimeRanges?.add(SectionsTransformer.transform(timeRange))
                }
            }

            apiModel.cuisineIds?.let {
                // Clearing first makes the API list replace whatever the fresh model starts with.
                // When the field is absent, those initial contents stay, and the same holds for
                // segments and drinkIds.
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

            // The keyed texts, images and colors go into the campaign's dictionaries; entries
            // without a key or a value are left out, and a repeated key keeps the last entry.
            apiModel.texts?.let { apiTexts ->
                apiTexts.map { apiPromoTextModel ->
                    PromoCampaignTextModelTransformer.transform(
                        apiPromoTextModel
                    )
                }.forEach { textModel ->
                    val key = textModel.key
                    val text = textModel.text
                    if (key != null && text != null) model.texts[key] = text
                }
            }

            apiModel.images?.let { apiImages ->
                apiImages.map { apiImageModel ->
                    PromoCampaignImageModelTransformer.transform(
                        apiImageModel
                    )
                }.forEach { imageModel ->
                    val key = imageModel.key
                    val image = imageModel.image
                    if (key != null && image != null) {
                        // Each image is rebuilt as an ApiAssetResponse so that AssetMapper's
                        // mapToEntity extension, in scope through with, can produce the stored
                        // asset type.
                        model.images[key] = with(AssetMapper) {
                            ApiAssetResponse(image.exactUrl, image.name, image.baseUrl, image.fileExtension).mapToEntity()
                        }
                    }
                }
            }

            apiModel.colors?.let { apiColors ->
                apiColors.map { apiPromoColorModel ->
                    PromoCampaignColorModelTransformer.transform(
                        apiPromoColorModel
                    )
                }.forEach { colorModel ->
                    val key = colorModel.key
                    val color = colorModel.color
                    if (key != null && color != null) model.colors[key] = color
                }
            }

            apiModel.overridenByCouponSynergies?.let {
                // Unlike the id lists above, this list is appended to without being cleared first.
                model.overriddenByCouponSynergies.addAll(it)
            }

            return model
        }
    }
}
