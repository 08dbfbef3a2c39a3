/*
 * Converts the API configuration response into the app's KmmConfigurationModel domain model.
 * mapToDomainConfig is the entry point. It first builds the offers priority map and the app source
 * names, then fills each model field by calling an overloaded mapToDomain for the matching nested
 * API type. Those overloads call down into the resource, text and color mappers for their leaf
 * values. The compiler picks each overload from the argument's declared type. Absent values become
 * fixed defaults, empty strings, empty lists or default-constructed models, while several optional
 * sections stay null. The object holds no fields, so calls need no particular order.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.Platform
import gr.valdato.kmmsharedmodule.PlatformType
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiColorResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiBafModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiConfigPriceCalculation
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiContestConfigurationModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiEkeInfoModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiEventReplacingCharactersModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiExtrasPriceConfigInfo
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiGDPRConsent
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiGDPRConsentInfoBlock
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiGDPRReminder
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiLanguage
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiLegalDocumentsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiLoyaltyInfoModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiOnBoardingModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiOnBoardingPageModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiReferralModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiRewardsMBInfoModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiRewardsMBSkinsModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiRewardsModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiShopsInfo
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.ApiSmLoyaltyInfoModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse.WhatsNew
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiResourceResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTextConfigResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTextResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmColorModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigPriceCalculation
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigPriceCalculationInfoItem
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigTextModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmEkeInfoModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmExtrasPriceConfigInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmResourceModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTextModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmWhatsNew
import gr.valdato.kmmsharedmodule.base.communication.models.KmmGDPRConsent
import gr.valdato.kmmsharedmodule.base.communication.models.KmmGDPRConsentInfoBlock
import gr.valdato.kmmsharedmodule.base.communication.models.KmmGDPRReminder
import gr.valdato.kmmsharedmodule.base.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.base.utils.orFalse

/**
 * Apart from mapToDomainConfig, only the resource, color, text and config-text mappers are public.
 * The rest are private helpers that share the mapToDomain name and differ only by parameter type.
 */
internal object ConfigurationMapper {

    /**
     * A null consent maps to null. A present consent with no infoBlocks or reminders still gets
     * empty ArrayLists, so callers of the domain model never see null lists there.
     */
    private fun mapToDomain(apiResponse: ApiGDPRConsent?): KmmGDPRConsent? {

        if (apiResponse == null) return null
        return KmmGDPRConsent(
            titleText = mapToDomain(apiResponse.titleText),
            descriptionText = mapToDomain(apiResponse.descriptionText),
            infoBlocks = apiResponse.infoBlocks?.map { mapToDomain(it) }?.toArrayList() ?: arrayListOf(),
            reminders = apiResponse.reminders?.map { mapToDomain(it) }?.toArrayList() ?: arrayListOf()
        )
    }

    /**
     * Builds the full domain configuration in one pass. Each nested section is delegated to its
     * own overload, and those decide on their own whether an absent section becomes null or a
     * default model.
     */
    fun mapToDomainConfig(apiResponse: ApiConfigurationResponse): KmmConfigurationModel {
        // Later entries with the same name overwrite earlier ones. For example, offers [("a", 2),
        // ("a", 5)] leave a → 5. Null names all collapse into the single key that orEmpty() gives,
        // and a null priority is stored as 0.
        val shopsPriority = hashMapOf<String, Int>()
        apiResponse.offersPriority.orEmpty().forEach {
            shopsPriority[it.name.orEmpty()] = it.priority ?: 0
        }
        // Each source/name pair is copied as-is into a domain AppSourceNames. No null handling is
        // applied here, because appSourceNames is read without a safe call.
        val appSourceNames = apiResponse.appSourceNames.map {
            KmmConfigurationModel.AppSourceNames(it.sourceApp, it.friendlyName)
        }.toArrayList()

        // When absent, numeric fields fall back to fixed values: scheduledOrderDays 3,
        // numberOfMainViewFilters 10, maxBrandsNo 25, liveTrackingTimeIntervalLimit 15,
        // happyPathsTimePeriodInMonths 12 and homePopupsLimit 3. The three legal last-update
        // timestamps and addressChangeMinutes fall back to 0. smLoyaltyInfo uses map rather than
        // mapNotNull, and its overload returns a default KmmSmLoyaltyInfo for null, so a null
        // entry would become a default object instead of being dropped.
        return KmmConfigurationModel(
            downtimeLibModel = apiResponse.downtimeLibModel,
            languages = apiResponse.languages.orEmpty().mapNotNull {
                // The nullable language overload returns null for a null entry, and mapNotNull
                // removes it. The resulting list therefore holds only real languages.
                mapToDomain(it)
            }.toArrayList(),
            shopsInfo = mapToDomain(apiResponse.shops),
            scheduledOrderDays = apiResponse.scheduledOrderDays?.toInt() ?: 3,
            rewardsModel = mapToDomain(apiResponse.rewards),
            loyaltyInfoModel = mapToDomain(apiResponse.loyaltyInfoModel),
            smLoyaltyInfo = apiResponse.smLoyaltyInfo.orEmpty().map { smLoyaltyInfoModel ->
                mapToDomain(smLoyaltyInfoModel)
            }.toArrayList(),
            gdprConsent = mapToDomain(apiResponse.gdprConsent),
            marketingTermsLastUpdate = apiResponse.marketingTermsLastUpdateV2?.toLong() ?: 0,
            termsAndConditionsLastUpdate = apiResponse.termsAndConditionsLastUpdateV2?.toLong() ?: 0,
            privacyNoticeLastUpdate = apiResponse.privacyNoticeLastUpdateV2?.toLong() ?: 0,
            ekeInfo = mapToDomain(apiResponse.ekeInfo),
            tip = mapToDomain(apiResponse.tip),
            forYouShopCategoryPosition = apiResponse.forYouShopCategoryPosition,
            onBoardingModel = mapToDomain(apiResponse.onBoardingModel),
            numberOfMainViewFilters = apiResponse.numberOfMainViewFilters?.toInt() ?: 10,
            addressChangeMinutes = apiResponse.addressChangeMinutes?.toInt() ?: 0,
            offersPriority = shopsPriority,
            enableCashForTakeAway = apiResponse.enableCashForTakeAway.orFalse(),
            legalDocuments = mapToDomain(apiResponse.legalDocuments),
            faqs = mapToDomain(apiResponse.faqs),
            bankLoyaltyInfo = apiResponse.bankLoyaltyInfoV2.orEmpty().mapNotNull {
                 // A null bank loyalty entry maps to null and is dropped by mapNotNull, so the
                 // list can be shorter than the response's.
                 mapToDomain(it)
            }.toArrayList(),
            cartSuggestionThreshold = apiResponse.cartSuggestionThreshold,
            maxBrandsNo = apiResponse.maxBrandsNo?.toInt() ?: 25,
            eventReplacingCharactersModel = apiResponse.eventReplacingCharactersModel.mapNotNull {
                // This list is read without orEmpty, so it is non-null by type. Null entries still
                // map to null and are filtered out.
                mapToDomain(it)
            }.toArrayList(),
            whatsNew = mapToDomain(apiResponse.whatsNew),
            appSourceNames = appSourceNames,
            singleBannerSectionV2 = mapToDomain(apiResponse.singleBannerSectionV2),
            shopSearchModel = KmmConfigurationModel.ShopSearchModel(
                resultLimit = apiResponse.shopSearch?.resultLimit
            ),
            referralModel = mapToDomain(apiResponse.referral),
            liveTrackingTimeIntervalLimit = apiResponse.liveTrackingTimeInterval?.toLong() ?: 15L,
            mainViewPollingIntervalSeconds = apiResponse.mainViewPollingSeconds,
            configPriceCalculation = mapToDomain(apiResponse.priceCalculation),
            contestConfigurationModel = mapToDomain(apiResponse.contest),
            happyPathsEnabled = apiResponse.happyPathsEnabled.orFalse(),
        happyPathsTimePeriodInMonths = apiResponse.happyPathsTimePeriodInMonths?.toInt() ?: 12,
        homePopupsLimit = apiResponse.homePopupsLimit?.toInt() ?: 3
    )
    }

    /**
     * Image and text are each converted by whichever overload matches their declared types. The
     * block itself is always created, since this overload takes a non-null input.
     */
    private fun mapToDomain(apiInfoBlock: ApiGDPRConsentInfoBlock): KmmGDPRConsentInfoBlock {
        return KmmGDPRConsentInfoBlock(
            image = mapToDomain(apiInfoBlock.image),
            text = mapToDomain(apiInfoBlock.text)
        )
    }

    /**
     * A missing key becomes an empty string, and missing days become 0.
     */
    private fun mapToDomain(apiGdprReminder: ApiGDPRReminder): KmmGDPRReminder {
        return KmmGDPRReminder(
            key = apiGdprReminder.key.orEmpty(),
            days = apiGdprReminder.days?.toInt() ?: 0
        )
    }

    /**
     * A null language yields null, which lets the caller's mapNotNull drop it.
     */
    private fun mapToDomain(apiResponse: ApiLanguage?): KmmConfigurationModel.Language? {

        return apiResponse?.let {
            // The inner return leaves the whole function with the built Language. Missing strings
            // become empty, and a missing cacheTimestamp becomes 0L.
            return KmmConfigurationModel.Language(
                fileUrl = it.fileUrl.orEmpty(),
                friendlyName = it.friendlyName.orEmpty(),
                languageCode = it.languageCode.orEmpty(),
                cacheTimestamp = it.cacheTimestamp?.toLong() ?: 0L,
                flagImage = mapToDomain(it.flagImage)
            )
        }


    }

    /**
     * A null shops section yields null. Otherwise a missing newTagDaysLimit defaults to 30, and
     * weightForSecondaryCuisineSorting passes through unchanged.
     */
    private fun mapToDomain(apiShopsInfo: ApiShopsInfo?): KmmConfigurationModel.ShopsInfo? {
        if (apiShopsInfo == null) return null
        // The sorting info is copied key by key into a new HashMap, with each value converted by
        // the resource mapper. A null sortingInfo leaves this map empty rather than null.
        val shopSortings = hashMapOf<String, KmmResourceModel>()
        apiShopsInfo.sortingInfo?.forEach { (key, value) ->
            shopSortings[key] = mapToDomain(value)

        }
        return KmmConfigurationModel.ShopsInfo(
            newTagDaysLimit = apiShopsInfo.newTagDaysLimit?.toInt() ?: 30,
            sortingTag = apiShopsInfo.sortingTag.orEmpty(),
            sortingInfo = shopSortings,
            weightForSecondaryCuisineSorting = apiShopsInfo.weightForSecondaryCuisineSorting
        )

    }

    /**
     * Only a null source yields null. The euro and both TutorialGifs objects are always
     * constructed, and their fields simply map from null when the nested section is missing.
     */
    private fun mapToDomain(source: ApiRewardsModel?): KmmConfigurationModel.RewardsModel? {
        if (source == null) return null

        return KmmConfigurationModel.RewardsModel(
            mb = mapToDomain(source.mb),
            euro = KmmConfigurationModel.PointRewardsInfoModel(
                footer = mapToDomain(source.euro?.footer),
            ),
            terms = mapToDomain(source.terms),
            termsTitle = mapToDomain(source.termsTitle),
            tutorialGifs = KmmConfigurationModel.TutorialGifs(
                orderProcess = mapToDomain(source.tutorialGifs?.orderProcess),
                pointsRedemption = mapToDomain(source.tutorialGifs?.pointsRedemption),
                gbRewardClaim = mapToDomain(source.tutorialGifs?.gbRewardClaim),
                firstCardPayment = mapToDomain(source.tutorialGifs?.firstCardPayment),
            ),
            tutorialGifsDark = KmmConfigurationModel.TutorialGifs(
                orderProcess = mapToDomain(source.tutorialGifs?.orderProcessDark),
                pointsRedemption = mapToDomain(source.tutorialGifs?.pointsRedemptionDark),
                gbRewardClaim = mapToDomain(source.tutorialGifs?.gbRewardClaimDark),
                firstCardPayment = mapToDomain(source.tutorialGifs?.firstCardPaymentDark),
            ),
        )
    }

    /**
     * Never returns null: a null input produces a model whose fields are mapped from null and
     * whose skins list is empty.
     */
    private fun mapToDomain(apiResponse: ApiRewardsMBInfoModel?): KmmConfigurationModel.RewardsMBInfoModel {
        return KmmConfigurationModel.RewardsMBInfoModel(
            title = mapToDomain(apiResponse?.title),
            header = mapToDomain(apiResponse?.header),
            footer = mapToDomain(apiResponse?.footer),
            buttonTitle = mapToDomain(apiResponse?.buttonTitle),
            skins = apiResponse?.skins.orEmpty().map { model -> mapToDomain(model) }.toArrayList()

        )
    }



    /**
     * Converts one skin. Only segment gets an explicit empty-string default, and every other field
     * is left to its type's overload.
     */
    private fun mapToDomain(apiResponse: ApiRewardsMBSkinsModel): KmmConfigurationModel.RewardsMBSkinsModel {
        return KmmConfigurationModel.RewardsMBSkinsModel(
            segment = apiResponse.segment.orEmpty(),
            segmentTitle = mapToDomain(apiResponse.segmentTitle),
            title = mapToDomain(apiResponse.title),
            name = mapToDomain(apiResponse.name),
            header = mapToDomain(apiResponse.header),
            footer = mapToDomain(apiResponse.footer),
            logo = mapToDomain(apiResponse.logo),
            informativeModalBanner = mapToDomain(apiResponse.informativeModalBanner),
            offerIndicator = mapToDomain(apiResponse.offerIndicator),
            packageSelectionTitle = mapToDomain(apiResponse.packageSelectionTitle),
            freeRewardsTitle = mapToDomain(apiResponse.freeRewardsTitle),

            )
    }

    /**
     * A null input returns a default KmmSmLoyaltyInfo rather than null. integrator, smName, the
     * two rates and barcodeGenerator are passed through unconverted, and canSave defaults to
     * false.
     */
    private fun mapToDomain(apiResponse: ApiSmLoyaltyInfoModel?): KmmSmLoyaltyInfo {
        if (apiResponse == null) return KmmSmLoyaltyInfo()

        return KmmSmLoyaltyInfo(
            integrator = apiResponse.integrator,
            smName = apiResponse.smName,
            longCardName = mapToDomain(apiResponse.longCardName),
            shortCardName = mapToDomain(apiResponse.shortCardName),
            contactPhone = mapToDomain(apiResponse.contactPhone),
            pointsRedeemRate = apiResponse.pointsRedeemRate,
            discountRate = apiResponse.discountRate,
            loyaltyTerms = mapToDomain(apiResponse.loyaltyTerms),
            personalDataTermsUrl = mapToDomain(apiResponse.personalDataTermsUrl),
            findCardTermsUrl = mapToDomain(apiResponse.findCardTermsUrl),
            barcodeGenerator = apiResponse.barcodeGenerator,
            canSave = apiResponse.canSave.orFalse(),
            superMarketLogoWide = mapToDomain(apiResponse.superMarketLogoWide),
            orderAcceptanceLogo = mapToDomain(apiResponse.orderAcceptanceLogo),
            orderHistoryLogo = mapToDomain(apiResponse.orderHistoryLogo),
            checkoutDiscountLogo = mapToDomain(apiResponse.checkoutDiscountLogo),
            bigCardPlaceholder = mapToDomain(apiResponse.bigCardPlaceholder),
            smallCardPlaceholder = mapToDomain(apiResponse.smallCardPlaceholder),
            guestCardPlaceholder = mapToDomain(apiResponse.guestCardPlaceholder),
            physical = apiResponse.isPhysical
        )
    }

    /**
     * A null input returns the default LoyaltyInfoModel. Otherwise both rate fields are copied
     * unchanged.
     */
    private fun mapToDomain(apiResponse: ApiLoyaltyInfoModel?): KmmConfigurationModel.LoyaltyInfoModel {
        if (apiResponse == null) return KmmConfigurationModel.LoyaltyInfoModel()

        return KmmConfigurationModel.LoyaltyInfoModel(
            loyaltyPointsToRedeemRate = apiResponse.loyaltyPointsToRedeemRate,
            loyaltyRuleStepInEuroForRedemption = apiResponse.loyaltyRuleStepInEuroForRedemption
        )
    }

    /**
     * Never returns null: a missing legal documents section gives the default LegalDocuments, and
     * a present one has each document mapped separately.
     */
    private fun mapToDomain(apiResponse: ApiLegalDocumentsResponse?): KmmConfigurationModel.LegalDocuments {
        if (apiResponse == null) {
            return KmmConfigurationModel.LegalDocuments()
        }

        return KmmConfigurationModel.LegalDocuments(
            terms = mapToDomain(apiResponse.terms),
            privacy = mapToDomain(apiResponse.privacy),
            marketingTerms = mapToDomain(apiResponse.marketingTerms)
        )
    }

    /**
     * Always returns a model. A null response, or a null key or type, yields empty strings, so
     * callers need no null check on the resource itself.
     */
    fun mapToDomain(apiResponse: ApiResourceResponse?): KmmResourceModel {
        return KmmResourceModel(
            key = apiResponse?.key.orEmpty(),
            type = apiResponse?.type.orEmpty()
        )
    }

    /**
     * A null color stays null. Otherwise the red, green, blue and alpha values are copied
     * unchanged.
     */
    fun mapToDomain(apiColor: ApiColorResponse?): KmmColorModel? {
        return apiColor?.let {
            KmmColorModel(
                red = it.red,
                green = it.green,
                blue = it.blue,
                alpha = it.alpha
            )
        }
    }

    /**
     * A null section yields null. The amount limits and the amounts list pass through unchanged,
     * and only the text-bearing fields are converted.
     */
    private fun mapToDomain(apiResponse: ApiEkeInfoModel?): KmmEkeInfoModel? {
        return if (apiResponse != null) {
            KmmEkeInfoModel(
                name = mapToDomain(apiResponse.name),
                title = mapToDomain(apiResponse.title),
                descriptionTemplate = mapToDomain(apiResponse.descriptionTemplate),
                minimumAmount = apiResponse.minimumAmount,
                maximumAmount = apiResponse.maximumAmount,
                amounts = apiResponse.amounts
            )
        } else null
    }

    /**
     * Takes a non-null response. Font, size and text are copied, and only the color goes through
     * its own mapper, which may return null.
     */
    fun mapToDomain(apiResponse: ApiTextResponse): KmmTextModel {
        return KmmTextModel(
            font = apiResponse.font,
            size = apiResponse.size,
            color = mapToDomain(apiResponse.color),
            text = apiResponse.text
        )
    }

    /**
     * Same as the text mapper above, except that the text field is itself converted through
     * another overload instead of being copied.
     */
    fun mapToDomain(apiResponse: ApiTextConfigResponse): KmmConfigTextModel {
        return KmmConfigTextModel(
            font = apiResponse.font,
            size = apiResponse.size,
            color = mapToDomain(apiResponse.color),
            text = mapToDomain(apiResponse.text)
        )
    }

    /**
     * A null input yields null. Otherwise only descriptionTemplate is converted, and the amounts
     * and their limits pass through.
     */
    private fun mapToDomain(apiResponse: ApiExtrasPriceConfigInfo?): KmmExtrasPriceConfigInfo? {
        return if (apiResponse != null) {
            KmmExtrasPriceConfigInfo(
                descriptionTemplate = mapToDomain(apiResponse.descriptionTemplate),
                amounts = apiResponse.amounts,
                minimumAmount = apiResponse.minimumAmount,
                maximumAmount = apiResponse.maximumAmount
            )
        } else {
            null
        }
    }

    /**
     * A null section yields null. Missing pages give an empty list, and a missing skipOnBoarding
     * gives false.
     */
    private fun mapToDomain(apiResponse: ApiOnBoardingModel?): KmmConfigurationModel.OnBoardingModel? {
        return if (apiResponse != null) {
            KmmConfigurationModel.OnBoardingModel(
                pages = apiResponse.pages.orEmpty().map {
                    // Pages keep the order they arrive in. Their position values are carried on
                    // each page and not used to sort here.
                    mapToDomain(it)
                }.toArrayList(),
                skipOnBoarding = apiResponse.skipOnBoarding.orFalse()
            )
        } else {
            null
        }
    }

    /**
     * A missing position defaults to 0, so several pages without one would share position 0.
     */
    private fun mapToDomain(apiResponse: ApiOnBoardingPageModel): KmmConfigurationModel.OnBoardingPageModel {
        return KmmConfigurationModel.OnBoardingPageModel(
            image = mapToDomain(apiResponse.image),
            darkImage = mapToDomain(apiResponse.darkImage),
            position = apiResponse.position?.toInt() ?: 0,
            text = mapToDomain(apiResponse.text)
        )
    }

    /**
     * A null input yields null, which the caller's mapNotNull then drops.
     */
    private fun mapToDomain(apiResponse: ApiBankLoyaltyInfo?): KmmBankLoyaltyInfo? {

        return apiResponse?.run {
            // productType is taken from CardDetailsModel.getForBankLoyaltyInfo using both the
            // product type and the bank code. The verification alert and checkout info objects are
            // always built, with color strings defaulting to empty when the nested section is
            // absent.
            KmmBankLoyaltyInfo(
                productType = CardDetailsModel.getForBankLoyaltyInfo(productType = productType, bankCode = this.bank),
                loyaltyName = loyaltyName.orEmpty(),
                verificationAlertInfo = KmmBankLoyaltyInfo.VerificationAlertInfo(
                    backgroundColor = verificationAlert?.backgroundColor.orEmpty(),
                    title = mapToDomain(verificationAlert?.title),
                    description = mapToDomain(verificationAlert?.description),
                    contentColor = verificationAlert?.contentColor.orEmpty(),
                    image = mapToDomain(verificationAlert?.image)
                ),
                checkoutLoyaltyInfo = KmmBankLoyaltyInfo.CheckoutInfo(
                    smallLogo = mapToDomain(checkout?.smallLogo),
                    bigLogo = mapToDomain(checkout?.bigLogo),
                    pointsImage = mapToDomain(checkout?.pointsImage)
                ),
                businessVertical = businessVertical.orEmpty()
            )
        }
    }

    /**
     * A null input yields null. Missing character or replacement strings become empty.
     */
    private fun mapToDomain(apiResponse: ApiEventReplacingCharactersModel?): KmmConfigurationModel.EventReplacingCharactersModel? {
        return if (apiResponse != null) {
            KmmConfigurationModel.EventReplacingCharactersModel(
                character = apiResponse.character.orEmpty(),
                replacement = apiResponse.replacement.orEmpty()
            )
        } else {
            null
        }
    }

    /**
     * A null section yields null. buttonColor passes through unconverted.
     */
    private fun mapToDomain(apiResponse: WhatsNew?): KmmWhatsNew? {
        return if (apiResponse != null) {
            KmmWhatsNew(
                title = mapToDomain(apiResponse.title),
                image = mapToDomain(apiResponse.image),
                description = mapToDomain(apiResponse.description),
                buttonColor = apiResponse.buttonColor,
                targetVersion = if (Platform().platformType == PlatformType.Android) {
                    // Only an Android platform reads the android target version. Every other
                    // platform type falls through to the ios value, and a missing targetVersion
                    // gives null either way.
                    apiResponse.targetVersion?.android
                } else {
                    apiResponse.targetVersion?.ios
                }
            )
        } else {
            null
        }
    }

    /**
     * A null banner yields null. The color and action strings default to empty, the cta maps to
     * buttonModel, and mobileImage maps to imageUrl.
     */
    private fun mapToDomain(apiResponse: ApiSingleBannerSectionModel?): KmmSingleBannerSectionModel? {
        return if (apiResponse != null) {
            KmmSingleBannerSectionModel(
                title = mapToDomain(apiResponse.title),
                titleColor = apiResponse.titleColor.orEmpty(),
                description = mapToDomain(apiResponse.description),
                descriptionColor = apiResponse.descriptionColor.orEmpty(),
                backgroundColor = apiResponse.backgroundColor.orEmpty(),
                buttonModel = mapToDomain(apiResponse.cta),
                buttonTitleColor = apiResponse.ctaColor.orEmpty(),
                mobileAppAction = apiResponse.mobileAction.orEmpty(),
                imageUrl = mapToDomain(apiResponse.mobileImage)
            )
        } else {
            null
        }
    }

    /**
     * Never returns null: a missing referral section gives a default ReferralModel, and a present
     * one maps its bafV2 section.
     */
    private fun mapToDomain(apiResponse: ApiReferralModel?): KmmConfigurationModel.ReferralModel {
        return apiResponse?.run {
            KmmConfigurationModel.ReferralModel(
                bafV2 = mapToDomain(bafV2)
            )
        } ?: KmmConfigurationModel.ReferralModel()
    }

    /**
     * Starts from a default BafModel and overwrites its fields in place. This@run names the API
     * model, while unqualified names refer to the domain model being built. A null input returns a
     * plain default BafModel.
     */
    private fun mapToDomain(apiResponse: ApiBafModel?): KmmConfigurationModel.BafModel {
        return apiResponse?.run {
            KmmConfigurationModel.BafModel().apply {
                // Keep the model's default benefit when none is sent
                this@run.benefit?.let { benefit = it.toInt() }
                challengeBenefitText = mapToDomain(this@run.challengeBenefitText)
                image = mapToDomain(this@run.image)
                // The texts are appended to the list the new model already holds rather than
                // replacing it. A missing texts list adds nothing.
                texts.addAll(
                    this@run.texts.orEmpty().map {
                        mapToDomain(it)
                    }
                )
                // Inside this apply, this is the possibly null API content. The assignment goes to
                // the domain model from the outer apply, so a content model is always set, with
                // each field mapped from null when the API content is absent.
                this@run.dynamicLinkTextContent.apply {
                    dynamicLinkTextContent = KmmConfigurationModel.DynamicLinkTextContentModel(
                        title = mapToDomain(this?.title),
                        description = mapToDomain(this?.description),
                        rateDescription = mapToDomain(this?.rateDescription),
                        rewardsDescription = mapToDomain(this?.rewardsDescription),
                        rewardsWithGoldenBoxDescription = mapToDomain(this?.rewardsDescriptionWithGB)
                    )
                }
            }
        } ?: KmmConfigurationModel.BafModel()
    }

    /**
     * A null section yields null. Otherwise an info model is always built, with the three fee
     * items filled as set up below.
     */
    private fun mapToDomain(apiResponse: ApiConfigPriceCalculation?): KmmConfigPriceCalculation? {
        if (apiResponse == null) return null
        // The initial values differ on purpose: an absent env fee stays null, but an absent
        // service or delivery fee becomes an item with null text. For example, info containing
        // only envFee gives envFee with its mapped text, plus two items with null text.
        var envFee: KmmConfigPriceCalculationInfoItem? = null
        var serviceFee: KmmConfigPriceCalculationInfoItem? = KmmConfigPriceCalculationInfoItem(text = null)
        var deliveryFee: KmmConfigPriceCalculationInfoItem? = KmmConfigPriceCalculationInfoItem(text = null)

        // Each fee is replaced only when the response's info section has it, so a null info keeps
        // all three starting values.
        apiResponse.info?.envFee?.let {
            envFee =
                KmmConfigPriceCalculationInfoItem(
                    text = mapToDomain(it.text)
                )
        }
        apiResponse.info?.serviceFee?.let {
            serviceFee = KmmConfigPriceCalculationInfoItem(
                text = mapToDomain(it.text)
            )
        }
        apiResponse.info?.deliveryFee?.let {
            deliveryFee = KmmConfigPriceCalculationInfoItem(
                text = mapToDomain(it.text)
            )
        }

        return KmmConfigPriceCalculation(
            info = KmmConfigPriceCalculationInfo(
                envFee = envFee,
                serviceFee = serviceFee,
                deliveryFee = deliveryFee
            )
        )
    }

    /**
     * A null section yields null. Otherwise the three texts are converted first and then placed
     * into the contest model.
     */
    private fun mapToDomain(apiResponse: ApiContestConfigurationModel?): KmmConfigurationModel.ContestConfigurationModel? {
        if (apiResponse == null) return null
        val tutorialBubbleText: KmmTextModel? = mapToDomain(apiResponse.tutorialBubbleText)
        val successfulRegistrationTitle: KmmTextModel? = mapToDomain(apiResponse.successfulRegistrationTitle)
        val successfulRegistrationMessage: KmmTextModel? = mapToDomain(apiResponse.successfulRegistrationMessage)
        return KmmConfigurationModel.ContestConfigurationModel(
            tutorialBubbleText = tutorialBubbleText,
            successfulRegistrationTitle = successfulRegistrationTitle,
            successfulRegistrationMessage = successfulRegistrationMessage
        )
    }
}
