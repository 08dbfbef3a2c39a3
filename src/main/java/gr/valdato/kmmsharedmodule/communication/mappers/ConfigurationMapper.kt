/*
 * Converts the configuration API response into the domain KmmConfigurationModel that the shared
 * module uses. mapToDomainConfig is the entry point: it reads each section of the response, fills
 * missing scalars with fixed defaults, and hands each nested section to a mapToDomain overload,
 * which Kotlin picks by the parameter type. The private overloads differ in how they treat a
 * missing section: some return null, some return a default-constructed model, and some still build
 * a model from null children. The public resource, color and text overloads are the leaves that
 * nearly every other overload ends up calling.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.Platform
import gr.valdato.kmmsharedmodule.PlatformType
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiColorResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConfigurationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiResourceResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTextConfigResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTextResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmColorModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculation
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfoItem
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigTextModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmEkeInfoModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmExtrasPriceConfigInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmResourceModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmTextModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmWhatsNew
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRConsent
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRConsentInfoBlock
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRReminder
import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.utils.orFalse

/**
 * Has no fields, so calls share no state and can run in any order.
 */
object ConfigurationMapper {

    /**
     * Builds every sub-model first and then passes them all by name to one constructor call.
     * Missing numeric settings get literal defaults (3 scheduled order days, 10 main view filters,
     * 3 cart suggestions, 25 brands, 15 for live tracking, 12 months, 3 home popups).
     * downtimeLibModel and mainViewPollingSeconds are passed through as they are, null included.
     */
    fun mapToDomainConfig(apiResponse: ApiConfigurationResponse): KmmConfigurationModel {
        val offersPriority = hashMapOf<String, Int>()
        // Entries with a null name share the "" key and null priorities become 0. A later entry
        // with the same name overwrites an earlier one, so [("a",1),("a",2)] leaves "a"→2.
        apiResponse.offersPriority?.forEach {
            offersPriority[it.name ?: ""] = it.priority ?: 0
        }
        val appSourceNames = (apiResponse.appSourceNames ?: emptyList()).map {
            KmmConfigurationModel.AppSourceNames(it.sourceApp, it.friendlyName)
        }
        // A splash asset is kept only when both the converted asset and its timestamp are present.
        // If either is missing, the whole field is null rather than half filled.
        val splashAsset = apiResponse.splashAsset?.let {
            val asset = it.asset?.let { asset -> with(AssetMapper) { asset.mapToDomain() } }
            val timestamp = it.timestamp
            if (asset != null && timestamp != null)
                KmmConfigurationModel.SplashAsset(asset = asset, timestamp = timestamp)
            else
                null
        }
        val weightedProductPopUpInfoText =
            apiResponse.weightedProductPopUpInfoText?.let {
                KmmConfigurationModel.WeightedProductPopUp(
                    title = mapToDomain(it.title),
                    description = mapToDomain(it.description),
                )
            }
        val faqs = mapToDomain(apiResponse.faqs)
        val legalDocuments = mapToDomain(apiResponse.legalDocuments)
        // The language overload returns null only for a null element, so mapNotNull drops only
        // null entries of the list. Entries with missing fields are kept with fallback values.
        val languages = (apiResponse.languages ?: emptyList()).mapNotNull { mapToDomain(it) }
        val downTimeLibModel = apiResponse.downtimeLibModel
        val shopsInfo = mapToDomain(apiResponse.shops)
        val scheduledOrderDays = apiResponse.scheduledOrderDays ?: 3
        val rewardsModel = mapToDomain(apiResponse.rewards)
        val loyaltyInfoModel = mapToDomain(apiResponse.loyaltyInfoModel)
        // The sm loyalty overload never returns null; a null element becomes a default
        // KmmSmLoyaltyInfo, so plain map keeps the list size.
        val smLoyaltyInfoModels = (apiResponse.smLoyaltyInfo ?: emptyList()).map { mapToDomain(it) }
        val gdprConsentModel = mapToDomain(apiResponse.gdprConsent)
        val marketingTermsLastUpdate = apiResponse.marketingTermsLastUpdateV2 ?: 0L
        val termsAndConditionsLastUpdate = apiResponse.termsAndConditionsLastUpdateV2 ?: 0L
        val privacyNoticeLastUpdate = apiResponse.privacyNoticeLastUpdateV2 ?: 0L
        val ekeInfoModel = mapToDomain(apiResponse.ekeInfo)
        val tipInfoModel = mapToDomain(apiResponse.tip)
        val onBoardingModel = mapToDomain(apiResponse.onBoardingModel)
        val numberOfMainViewFilters = apiResponse.numberOfMainViewFilters ?: 10
        val addressChangeMinutes = apiResponse.addressChangeMinutes ?: 0
        val enableCashForTakeAway = apiResponse.enableCashForTakeAway ?: false
        // The bank loyalty overload returns null only for a null element, which mapNotNull then
        // drops.
        val bankLoyaltyInfoModels = (apiResponse.bankLoyaltyInfoV2 ?: emptyList()).mapNotNull { mapToDomain(it) }
        val cartSuggestionThreshold = apiResponse.cartSuggestionThreshold ?: 3
        val maxBrandsNo = apiResponse.maxBrandsNo ?: 25
        val eventReplacingCharactersModel =
            (apiResponse.eventReplacingCharactersModel ?: emptyList()).mapNotNull { mapToDomain(it) }
        val whatsNew = mapToDomain(apiResponse.whatsNew)
        val singleBannerSectionModel = mapToDomain(apiResponse.singleBannerSectionV2)
        // Always builds a ShopSearchModel. When the shopSearch section is absent, it carries a
        // null resultLimit.
        val shopSearchModel = KmmConfigurationModel.ShopSearchModel(apiResponse.shopSearch?.resultLimit)
        val referralModel = mapToDomain(apiResponse.referral)
        val liveTrackingTimeInterval = apiResponse.liveTrackingTimeInterval ?: 15L
        val mainViewPollingSeconds = apiResponse.mainViewPollingSeconds
        val priceCalculation = mapToDomain(apiResponse.priceCalculation)
        val contestConfigurationModel = mapToDomain(apiResponse.contest)
        val happyPathsEnabled = apiResponse.happyPathsEnabled.orFalse()
        val happyPathsTimePeriodInMonths = apiResponse.happyPathsTimePeriodInMonths
            ?: 12
        val homePopupsLimit = apiResponse.homePopupsLimit
            ?: 3
        val zeroContributionInMinOrderPricePopUpInfoText =
            apiResponse.zeroContributionInMinOrderPricePopUpInfoText?.let {
                KmmConfigurationModel.ZeroContributionInMinOrderPricePopUpInfoText(
                    messageForAddingProductWithZeroContributionInMinOrderPrice = mapToDomain(it.messageForAddingProductWithZeroContributionInMinOrderPrice),
                    messageForAddingProductWithZeroCommission = mapToDomain(it.messageForAddingProductWithZeroCommission)
                )
            }
        val shouldShowDiscoverShopsWithBGImage: Boolean = apiResponse.shouldShowDiscoverShopsWithBGImage.orFalse()
        // Missing or non-positive intervals fall back to the default
        val bannersAutoScrollIntervalInMillis = ((apiResponse.bannersAutoScrollIntervalInMillis ?: 0).takeIf {
            it > 0
        } ?: 5000).toInt()

        // The lists are copied into new ArrayList instances, so the model holds its own mutable
        // lists and not the response's collections.
        return KmmConfigurationModel(
            weightedProductPopUp = weightedProductPopUpInfoText,
            downtimeLibModel = downTimeLibModel,
            languages = ArrayList(languages),
            shops = shopsInfo,
            scheduledOrderDays = scheduledOrderDays,
            rewards = rewardsModel,
            loyaltyInfoModel = loyaltyInfoModel,
            smLoyaltyInfo = ArrayList(smLoyaltyInfoModels),
            gdprConsent = gdprConsentModel,
            marketingTermsLastUpdate = marketingTermsLastUpdate,
            termsAndConditionsLastUpdate = termsAndConditionsLastUpdate,
            privacyNoticeLastUpdate = privacyNoticeLastUpdate,
            ekeInfo = ekeInfoModel,
            tip = tipInfoModel,
            onBoardingModel = onBoardingModel,
            numberOfMainViewFilters = numberOfMainViewFilters,
            addressChangeMinutes = addressChangeMinutes,
            offersPriority = offersPriority,
            enableCashForTakeAway = enableCashForTakeAway,
            bankLoyaltyInfo = ArrayList(bankLoyaltyInfoModels),
            cartSuggestionThreshold = cartSuggestionThreshold,
            maxBrandsNo = maxBrandsNo,
            eventReplacingCharactersModel = ArrayList(eventReplacingCharactersModel),
            whatsNew = whatsNew,
            appSourceNames = ArrayList(appSourceNames),
            singleBannerSectionV2 = singleBannerSectionModel,
            shopSearch = shopSearchModel,
            referral = referralModel,
            liveTrackingTimeInterval = liveTrackingTimeInterval,
            mainViewPollingSeconds = mainViewPollingSeconds,
            priceCalculationInfo = priceCalculation,
            contest = contestConfigurationModel,
            happyPathsEnabled = happyPathsEnabled,
            happyPathsTimePeriodInMonths = happyPathsTimePeriodInMonths,
            homePopupsLimit = homePopupsLimit,
            bannersAutoScrollIntervalInMillis = bannersAutoScrollIntervalInMillis,
            zeroContributionInMinOrderPricePopUpInfoText = zeroContributionInMinOrderPricePopUpInfoText,
            splashAsset = splashAsset,
            faqs = faqs,
            shouldShowDiscoverShopsWithBGImage = shouldShowDiscoverShopsWithBGImage,
            legalDocuments = legalDocuments
        )
    }

    /**
     * Never returns null. A null resource, or a null key or type, yields an empty string in that
     * field, so callers can pass optional fields straight through.
     */
    fun mapToDomain(apiResponse: ApiResourceResponse?): KmmResourceModel =
        KmmResourceModel(key = apiResponse?.key ?: "", type = apiResponse?.type ?: "")

    /**
     * Returns null when the color is absent. Otherwise it passes the channels positionally in red,
     * green, blue, alpha order, which must match the KmmColorModel constructor.
     */
    fun mapToDomain(apiColor: ApiColorResponse?): KmmColorModel? {
        apiColor ?: return null
        return KmmColorModel(
            apiColor.red, apiColor.green, apiColor.blue, apiColor.alpha
        )
    }

    /**
     * Font and size are copied as they are; the nested text and color go through their matching
     * overloads. The color may end up null.
     */
    fun mapToDomain(apiResponse: ApiTextConfigResponse): KmmConfigTextModel = KmmConfigTextModel(
        font = apiResponse.font,
        size = apiResponse.size,
        text = mapToDomain(apiResponse.text),
        color = mapToDomain(apiResponse.color)
    )

    /**
     * Same shape as the config text overload, but the text value is copied directly instead of
     * being mapped.
     */
    fun mapToDomain(apiResponse: ApiTextResponse): KmmTextModel = KmmTextModel(
        font = apiResponse.font,
        size = apiResponse.size,
        text = apiResponse.text,
        color = mapToDomain(apiResponse.color)
    )

    /**
     * Returns null for a missing rewards section. When the section exists, every nested model is
     * built even if its own data is missing.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiRewardsModel?): KmmConfigurationModel.RewardsModel? {
        apiResponse ?: return null
        val terms = apiResponse.terms
        val rewardsMBModel = mapToDomain(apiResponse.mb)
        // The safe calls on tutorialGifs mean that an absent gif block still produces a
        // TutorialGifs, with null passed to each nested mapping. The four arguments are
        // positional, so their order must follow the constructor.
        val tutorialGifsModel = KmmConfigurationModel.TutorialGifs(
            mapToDomain(apiResponse.tutorialGifs?.orderProcess),
            mapToDomain(apiResponse.tutorialGifs?.pointsRedemption),
            mapToDomain(apiResponse.tutorialGifs?.gbRewardClaim),
            mapToDomain(apiResponse.tutorialGifs?.firstCardPayment)
        )
        // The dark set is built from the *Dark fields in the same positional order as the light
        // set.
        val darkModeTutorialGifs = KmmConfigurationModel.TutorialGifs(
            mapToDomain(apiResponse.tutorialGifs?.orderProcessDark),
            mapToDomain(apiResponse.tutorialGifs?.pointsRedemptionDark),
            mapToDomain(apiResponse.tutorialGifs?.gbRewardClaimDark),
            mapToDomain(apiResponse.tutorialGifs?.firstCardPaymentDark)
        )
        // Only the footer of the euro section is used. A missing euro section still yields a
        // PointRewardsInfoModel built from null.
        val pointRewardsInfoModel =
            KmmConfigurationModel.PointRewardsInfoModel(mapToDomain(apiResponse.euro?.footer))
        return KmmConfigurationModel.RewardsModel(
            mb = rewardsMBModel,
            euro = pointRewardsInfoModel,
            terms = mapToDomain(terms),
            termsTitle = mapToDomain(apiResponse.termsTitle),
            tutorialGifsLight = tutorialGifsModel,
            tutorialGifsDark = darkModeTutorialGifs
        )
    }

    /**
     * Does not return null. A null input produces a model whose nested mappings all received null,
     * with an empty skins list.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiRewardsMBInfoModel?): KmmConfigurationModel.RewardsMBInfoModel {
        val skins = apiResponse?.skins ?: emptyList()
        return KmmConfigurationModel.RewardsMBInfoModel(
            footer = mapToDomain(apiResponse?.footer),
            header = mapToDomain(apiResponse?.header),
            buttonTitle = mapToDomain(apiResponse?.buttonTitle),
            title = mapToDomain(apiResponse?.title),
            skins = ArrayList(skins.map { mapToDomain(it) }),
            giftImage = mapToDomain(apiResponse?.giftImage)
        )
    }

    /**
     * A missing segment becomes an empty string. The API's offerIndicator is stored as
     * bestRewardIndicator.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiRewardsMBSkinsModel): KmmConfigurationModel.RewardsMBSkinsModel =
        KmmConfigurationModel.RewardsMBSkinsModel(
            segment = apiResponse.segment ?: "",
            header = mapToDomain(apiResponse.header),
            footer = mapToDomain(apiResponse.footer),
            logo = mapToDomain(apiResponse.logo),
            bestRewardIndicator = mapToDomain(apiResponse.offerIndicator),
            informativeModalBanner = mapToDomain(apiResponse.informativeModalBanner),
            segmentTitle = mapToDomain(apiResponse.segmentTitle),
            title = mapToDomain(apiResponse.title),
            name = mapToDomain(apiResponse.name),
            freeRewardsTitle = mapToDomain(apiResponse.freeRewardsTitle),
            packageSelectionTitle = mapToDomain(apiResponse.packageSelectionTitle)
        )

    /**
     * A missing section gets explicit fallbacks: redeem rate 0, redemption step 0, 3 points per
     * euro and no short card name.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiLoyaltyInfoModel?): KmmConfigurationModel.LoyaltyInfoModel {
        if (apiResponse == null) {
            return KmmConfigurationModel.LoyaltyInfoModel(
                loyaltyPointsToRedeemRate = 0,
                loyaltyRuleStepInEuroForRedemption = 0,
                loyaltyPointsPerEuro = 3,
                loyaltyShortCardName = null
            )
        }
        // When the section is present, only the two rates are read from it. The points-per-euro
        // and short-name parameters are left to the constructor's defaults rather than taken from
        // the response.
        return KmmConfigurationModel.LoyaltyInfoModel(
            loyaltyPointsToRedeemRate = apiResponse.loyaltyPointsToRedeemRate,
            loyaltyRuleStepInEuroForRedemption = apiResponse.loyaltyRuleStepInEuroForRedemption
        )
    }

    /**
     * Returns null for a missing section. The arguments are positional: name, title, description
     * template, then minimum, maximum and amounts.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiEkeInfoModel?): KmmEkeInfoModel? {
        apiResponse ?: return null
        return KmmEkeInfoModel(
            mapToDomain(apiResponse.name),
            mapToDomain(apiResponse.title),
            mapToDomain(apiResponse.descriptionTemplate),
            apiResponse.minimumAmount,
            apiResponse.maximumAmount,
            apiResponse.amounts
        )
    }

    /**
     * The positional order here differs from the eke overload: amounts comes before minimum and
     * maximum. A reordering of constructor parameters would silently swap these values.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiExtrasPriceConfigInfo?): KmmExtrasPriceConfigInfo? {
        apiResponse ?: return null
        return KmmExtrasPriceConfigInfo(
            mapToDomain(apiResponse.descriptionTemplate),
            apiResponse.amounts,
            apiResponse.minimumAmount,
            apiResponse.maximumAmount
        )
    }

    /**
     * Returns null for a missing section. A missing pages list yields an empty list, and pages
     * keep the response order, since position is copied but not used for sorting here.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiOnBoardingModel?): KmmConfigurationModel.OnBoardingModel? {
        apiResponse ?: return null
        val pages = apiResponse.pages ?: emptyList()
        return KmmConfigurationModel.OnBoardingModel(
            skipOnBoarding = apiResponse.skipOnBoarding.orFalse(),
            pages = ArrayList(pages.map { mapToDomain(it) })
        )
    }

    /**
     * A missing position defaults to 0, so several position-less pages all share 0.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiOnBoardingPageModel): KmmConfigurationModel.OnBoardingPageModel =
        KmmConfigurationModel.OnBoardingPageModel(
            position = apiResponse.position ?: 0,
            image = mapToDomain(apiResponse.image),
            darkImage = mapToDomain(apiResponse.darkImage),
            text = mapToDomain(apiResponse.text)
        )

    /**
     * Returns null for a missing section. Each sortingInfo value is converted with the resource
     * overload into a new HashMap; an absent map gives an empty one. newTagDaysLimit defaults to
     * 30 and sortingTag to an empty string.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiShopsInfo?): KmmConfigurationModel.ShopsInfo? {
        apiResponse ?: return null
        val sortingInfo = hashMapOf<String, KmmResourceModel>()
        apiResponse.sortingInfo?.forEach { (key, value) ->
            sortingInfo[key] = mapToDomain(value)
        }
        return KmmConfigurationModel.ShopsInfo(
            newTagDaysLimit = apiResponse.newTagDaysLimit ?: 30,
            sortingTag = apiResponse.sortingTag ?: "",
            sortingInfo = sortingInfo,
            weightForSecondaryCuisineSorting = apiResponse.weightForSecondaryCuisineSorting
        )
    }

    /**
     * Returns null for a missing consent. Missing infoBlocks or reminders become empty lists, and
     * each list is copied into an ArrayList.
     */
    private fun mapToDomain(
        apiResponse: ApiConfigurationResponse.ApiGDPRConsent?,
    ): KmmGDPRConsent? {
        apiResponse ?: return null
        return KmmGDPRConsent(
            titleText = mapToDomain(apiResponse.titleText),
            descriptionText = mapToDomain(apiResponse.descriptionText),
            infoBlocks = ArrayList(apiResponse.infoBlocks?.map { mapToDomain(it) } ?: emptyList()),
            reminders = ArrayList(apiResponse.reminders?.map { mapToDomain(it) } ?: emptyList())
        )
    }

    /**
     * A missing key becomes an empty string and missing days become 0.
     */
    private fun mapToDomain(gdprReminder: ApiConfigurationResponse.ApiGDPRReminder): KmmGDPRReminder =
        KmmGDPRReminder(
            key = gdprReminder.key ?: "",
            days = gdprReminder.days ?: 0
        )

    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiGDPRConsentInfoBlock): KmmGDPRConsentInfoBlock =
        KmmGDPRConsentInfoBlock(
            image = mapToDomain(apiResponse.image),
            text = mapToDomain(apiResponse.text)
        )

    /**
     * Returns null when the whole section is absent. Inside it, envFee and deliveryFee are treated
     * differently. An absent envFee stays null, while an absent deliveryFee still becomes an item
     * with null text. So a response with info = null yields envFee = null and deliveryFee =
     * item(text = null).
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiConfigPriceCalculation?): KmmConfigPriceCalculation? {
        apiResponse ?: return null
        return KmmConfigPriceCalculation(
            info = KmmConfigPriceCalculationInfo(
                envFee = apiResponse.info?.envFee?.let {
                    KmmConfigPriceCalculationInfoItem(text = mapToDomain(it.text))
                },
                deliveryFee = apiResponse.info?.deliveryFee?.let {
                    KmmConfigPriceCalculationInfoItem(text = mapToDomain(it.text))
                } ?: KmmConfigPriceCalculationInfoItem(text = null)
            )
        )
    }

    /**
     * Returns null for a missing element, and the caller's mapNotNull drops it. Missing fields
     * inside an element become empty strings.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiEventReplacingCharactersModel?): KmmConfigurationModel.EventReplacingCharactersModel? {
        apiResponse ?: return null
        return KmmConfigurationModel.EventReplacingCharactersModel(
            character = apiResponse.character ?: "",
            replacement = apiResponse.replacement ?: ""
        )
    }

    /**
     * Returns null for a missing element. The card details are looked up from the product type and
     * bank through CardDetailsModel rather than copied from the response.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiBankLoyaltyInfo?): KmmBankLoyaltyInfo? {
        apiResponse ?: return null
        val cardDetails = CardDetailsModel.getForBankLoyaltyInfo(
            productType = apiResponse.productType, bank = apiResponse.bank
        )
        val loyaltyName = apiResponse.loyaltyName ?: ""
        val businessVertical = apiResponse.businessVertical ?: ""
        // This uses let, not ?.let, so the alert info is always built. With no verificationAlert,
        // the colors are empty strings and title, description and image are mapped from null.
        val verificationAlertInfo = apiResponse.verificationAlert.let {
            KmmBankLoyaltyInfo.VerificationAlertInfo(
                contentColor = it?.contentColor ?: "",
                title = mapToDomain(it?.title),
                description = mapToDomain(it?.description),
                backgroundColor = it?.backgroundColor ?: "",
                image = mapToDomain(it?.image)
            )
        }
        // Also uses plain let, so a missing checkout section still yields a CheckoutInfo whose
        // three logos are mapped from null.
        val checkoutInfo = apiResponse.checkout.let {
            KmmBankLoyaltyInfo.CheckoutInfo(
                smallLogo = mapToDomain(it?.smallLogo),
                bigLogo = mapToDomain(it?.bigLogo),
                pointsImage = mapToDomain(it?.pointsImage)
            )
        }

        return KmmBankLoyaltyInfo(
            cardDetailsModel = cardDetails,
            loyaltyName = loyaltyName,
            verificationAlertInfo = verificationAlertInfo,
            checkoutInfo = checkoutInfo,
            businessVertical = businessVertical
        )
    }

    /**
     * Returns null for a missing section. The target version is picked by the running platform. On
     * Android it is the android field; on any other platform type it is the ios field. It is null
     * when targetVersion itself is absent.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.WhatsNew?): KmmWhatsNew? {
        apiResponse ?: return null
        val targetVersions = apiResponse.targetVersion
        // A new Platform instance is created on every call to read its platformType.
        val targetVersion = if (Platform().platformType == PlatformType.Android) targetVersions?.android else targetVersions?.ios
        return KmmWhatsNew(
            title = mapToDomain(apiResponse.title),
            description = mapToDomain(apiResponse.description),
            image = mapToDomain(apiResponse.image),
            buttonColor = apiResponse.buttonColor,
            targetVersion = targetVersion
        )
    }

    /**
     * Returns null for a missing section. Missing color and action strings become empty strings.
     * The API's mobileAction and mobileImage feed the action and image fields.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiSingleBannerSectionModel?): KmmSingleBannerSectionModel? {
        apiResponse ?: return null
        return KmmSingleBannerSectionModel(
            title = mapToDomain(apiResponse.title),
            titleColor = apiResponse.titleColor ?: "",
            description = mapToDomain(apiResponse.description),
            descriptionColor = apiResponse.descriptionColor ?: "",
            backgroundColor = apiResponse.backgroundColor ?: "",
            cta = mapToDomain(apiResponse.cta),
            ctaColor = apiResponse.ctaColor ?: "",
            action = apiResponse.mobileAction ?: "",
            image = mapToDomain(apiResponse.mobileImage)
        )
    }

    /**
     * Returns null only for a missing element. Missing fields fall back to empty strings and a 0
     * cache timestamp, so a present but empty entry is still kept.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiLanguage?): KmmConfigurationModel.Language? {
        apiResponse ?: return null
        return KmmConfigurationModel.Language(
            fileUrl = apiResponse.fileUrl ?: "",
            friendlyName = apiResponse.friendlyName ?: "",
            languageCode = apiResponse.languageCode ?: "",
            cacheTimestamp = apiResponse.cacheTimestamp ?: 0L,
            flagImage = mapToDomain(apiResponse.flagImage)
        )
    }

    /**
     * A missing section yields a default-constructed ReferralModel instead of null. Only bafV2 is
     * read from the response.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiReferralModel?): KmmConfigurationModel.ReferralModel {
        if (apiResponse == null) return KmmConfigurationModel.ReferralModel()
        return KmmConfigurationModel.ReferralModel(
            bafV2 = mapToDomain(apiResponse.bafV2)
        )
    }

    /**
     * Starts from a default-constructed BafModel and sets its properties one by one. A missing
     * section therefore returns that default model untouched.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiBafModel?): KmmConfigurationModel.BafModel {
        if (apiResponse == null) return KmmConfigurationModel.BafModel()
        val texts = apiResponse.texts ?: emptyList()
        val bafModel = KmmConfigurationModel.BafModel()
        // The benefit is assigned only when present, so otherwise the model keeps its constructor
        // default. The value is converted with toInt.
        apiResponse.benefit?.let {
            bafModel.benefit = it.toInt()
        }
        bafModel.challengeBenefitText = mapToDomain(apiResponse.challengeBenefitText)
        bafModel.image = mapToDomain(apiResponse.image)
        // Appends to the texts collection the default model already holds, so this relies on
        // BafModel creating that collection as mutable.
        bafModel.texts.addAll(texts.map { mapToDomain(it) })
        // Plain let again: the dynamic link content is always built, with each text mapped from
        // null when the section is absent.
        val dynamicLinkTextContentModel = apiResponse.dynamicLinkTextContent.let {
            KmmConfigurationModel.DynamicLinkTextContentModel(
                title = mapToDomain(it?.title),
                description = mapToDomain(it?.description),
                rateDescription = mapToDomain(it?.rateDescription),
                rewardsDescription = mapToDomain(it?.rewardsDescription),
                rewardsDescriptionWithGB = mapToDomain(it?.rewardsDescriptionWithGB),
            )
        }
        bafModel.dynamicLinkTextContent = dynamicLinkTextContentModel
        return bafModel
    }

    /**
     * Returns null for a missing section; the three texts are mapped independently.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiContestConfigurationModel?): KmmConfigurationModel.ContestConfigurationModel? {
        apiResponse ?: return null
        return KmmConfigurationModel.ContestConfigurationModel(
            tutorialBubbleText = mapToDomain(apiResponse.tutorialBubbleText),
            successfulRegistrationTitle = mapToDomain(apiResponse.successfulRegistrationTitle),
            successfulRegistrationMessage = mapToDomain(apiResponse.successfulRegistrationMessage)
        )
    }

    /**
     * A missing element becomes a default KmmSmLoyaltyInfo instead of null, which keeps the
     * caller's list the same size. The API's discountRate is stored as eurosDiscountRate. canSave
     * is collapsed to a plain Boolean through orFalse, while isPhysical is passed through
     * unchanged.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiSmLoyaltyInfoModel?): KmmSmLoyaltyInfo {
        if (apiResponse == null) return KmmSmLoyaltyInfo()
        return KmmSmLoyaltyInfo(
            integrator = apiResponse.integrator,
            smName = apiResponse.smName,
            longCardName = mapToDomain(apiResponse.longCardName),
            shortCardName = mapToDomain(apiResponse.shortCardName),
            contactPhone = mapToDomain(apiResponse.contactPhone),
            pointsRedeemRate = apiResponse.pointsRedeemRate,
            eurosDiscountRate = apiResponse.discountRate,
            loyaltyTerms = mapToDomain(apiResponse.loyaltyTerms),
            personalDataTermsUrl = mapToDomain(apiResponse.personalDataTermsUrl),
            findCardTermsUrl = mapToDomain(apiResponse.findCardTermsUrl),
            barcodeGenerator = apiResponse.barcodeGenerator,
            canSave = apiResponse.canSave.orFalse(),
            isPhysical = apiResponse.isPhysical,
            superMarketLogoWide = mapToDomain(apiResponse.superMarketLogoWide),
            orderAcceptanceLogo = mapToDomain(apiResponse.orderAcceptanceLogo),
            orderHistoryLogo = mapToDomain(apiResponse.orderHistoryLogo),
            checkoutDiscountLogo = mapToDomain(apiResponse.checkoutDiscountLogo),
            bigCardPlaceholder = mapToDomain(apiResponse.bigCardPlaceholder),
            smallCardPlaceholder = mapToDomain(apiResponse.smallCardPlaceholder),
            guestCardPlaceholder = mapToDomain(apiResponse.guestCardPlaceholder)
        )
    }

    /**
     * A missing section yields a default-constructed LegalDocuments instead of null. Otherwise
     * each of the nine documents is mapped separately, so any one of them can be missing without
     * affecting the others.
     */
    private fun mapToDomain(apiResponse: ApiConfigurationResponse.ApiLegalDocumentsResponse?): KmmConfigurationModel.LegalDocuments {
        apiResponse ?: return KmmConfigurationModel.LegalDocuments()
        return KmmConfigurationModel.LegalDocuments(
            terms = mapToDomain(apiResponse.terms),
            privacy = mapToDomain(apiResponse.privacy),
            marketingTerms = mapToDomain(apiResponse.marketingTerms),
            policyAgainstMisuse = mapToDomain(apiResponse.policyAgainstMisuse),
            postalServicesProvision = mapToDomain(apiResponse.postalServicesProvision),
            obligationsTowardsCharter = mapToDomain(apiResponse.obligationsTowardsCharter),
            complaintHandlingPolicy = mapToDomain(apiResponse.complaintHandlingPolicy),
            transparencyReport = mapToDomain(apiResponse.transparencyReport),
            accessibilityStatement = mapToDomain(apiResponse.accessibilityStatement)
        )
    }
}
