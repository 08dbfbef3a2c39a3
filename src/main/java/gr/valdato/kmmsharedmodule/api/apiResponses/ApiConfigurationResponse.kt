/*
 * Deserialises the whole remote configuration into one object graph: top-level settings plus
 * nested models, each of which also defaults every field to null, so any subtree may be missing.
 * Display texts and images are stored as ApiResourceResponse references. The lists languages,
 * smLoyaltyInfo, bankLoyaltyInfoV2 and eventReplacingCharactersModel allow null elements, so
 * readers must skip those; offersPriority and appSourceNames do not. Only ApiLoyaltyInfoModel has
 * non-null fields with built-in defaults.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * The remote configuration document (languages, shops, rewards, loyalty, legal documents, banners and other
 * settings). Every field is optional: the mapper supplies the defaults. Texts and images are references into
 * the language pack (ApiResourceResponse).
 */
@Serializable
data class ApiConfigurationResponse(
    val weightedProductPopUpInfoText: ApiTitleDescriptionModel? = null,
    val downtimeLibModel: ApiUpdateDowntimeInfoResponse? = null,
    val languages: List<ApiLanguage?>? = null,
    val shops: ApiShopsInfo? = null,
    val scheduledOrderDays: Int? = null,
    val rewards: ApiRewardsModel? = null,
    val loyaltyInfoModel: ApiLoyaltyInfoModel? = null,
    val smLoyaltyInfo: List<ApiSmLoyaltyInfoModel?>? = null,
    val gdprConsent: ApiGDPRConsent? = null,
    val marketingTermsLastUpdateV2: Long? = null,
    val termsAndConditionsLastUpdateV2: Long? = null,
    val privacyNoticeLastUpdateV2: Long? = null,
    val ekeInfo: ApiEkeInfoModel? = null,
    val tip: ApiExtrasPriceConfigInfo? = null,
    val onBoardingModel: ApiOnBoardingModel? = null,
    val numberOfMainViewFilters: Int? = null,
    val addressChangeMinutes: Int? = null,
    val offersPriority: List<ApiOfferPriority>? = null,
    val enableCashForTakeAway: Boolean? = null,
    val legalDocuments: ApiLegalDocumentsResponse? = null,
    val faqs: ApiResourceResponse? = null,
    val bankLoyaltyInfoV2: List<ApiBankLoyaltyInfo?>? = null,
    val cartSuggestionThreshold: Int? = null,
    val maxBrandsNo: Int? = null,
    val eventReplacingCharactersModel: List<ApiEventReplacingCharactersModel?>? = null,
    val whatsNew: WhatsNew? = null,
    val appSourceNames: List<ApiAppSourceName>? = null,
    val singleBannerSectionV2: ApiSingleBannerSectionModel? = null,
    val shopSearch: ApiShopSearch? = null,
    val referral: ApiReferralModel? = null,
    val liveTrackingTimeInterval: Long? = null,
    val mainViewPollingSeconds: Long? = null,
    val priceCalculation: ApiConfigPriceCalculation? = null,
    val contest: ApiContestConfigurationModel? = null,
    val happyPathsEnabled: Boolean? = null,
    val happyPathsTimePeriodInMonths: Int? = null,
    val homePopupsLimit: Int? = null,
    val bannersAutoScrollIntervalInMillis: Long? = null,
    val zeroContributionInMinOrderPricePopUpInfoText: ApiZeroContributionInMinOrderPricePopUpInfoText? = null,
    val splashAsset: ApiSplashAsset? = null,
    val shouldShowDiscoverShopsWithBGImage: Boolean? = null
) : ApiResponse {

    // Title and description for the weighted-product pop-up, both resource references.
    @Serializable
    data class ApiTitleDescriptionModel(
        val title: ApiResourceResponse? = null,
        val description: ApiResourceResponse? = null
    )

    // One selectable language: its file URL, display name, code, a cache timestamp and a flag
    // image.
    @Serializable
    data class ApiLanguage(
        val fileUrl: String? = null,
        val friendlyName: String? = null,
        val languageCode: String? = null,
        val cacheTimestamp: Long? = null,
        val flagImage: ApiResourceResponse? = null
    )

    // Shop-list settings: the days a shop counts as new, the sorting tag, sorting texts by key and
    // a weight for secondary cuisines.
    @Serializable
    data class ApiShopsInfo(
        val newTagDaysLimit: Int? = null,
        val sortingTag: String? = null,
        val sortingInfo: Map<String, ApiResourceResponse>? = null,
        val weightForSecondaryCuisineSorting: Double? = null
    )

    // Groups the rewards terms with the mb and euro sub-models and the tutorial animations.
    @Serializable
    data class ApiRewardsModel(
        val terms: ApiResourceResponse? = null,
        val termsTitle: ApiResourceResponse? = null,
        val mb: ApiRewardsMBInfoModel? = null,
        val euro: ApiPointRewardsInfoModel? = null,
        val tutorialGifs: ApiTutorialGifs? = null
    )

    // Holds only a footer text for euro rewards.
    @Serializable
    data class ApiPointRewardsInfoModel(
        val footer: ApiResourceResponse? = null
    )

    // Each tutorial reference comes as a plain field and a Dark-suffixed field.
    @Serializable
    data class ApiTutorialGifs(
        val orderProcess: ApiResourceResponse? = null,
        val pointsRedemption: ApiResourceResponse? = null,
        val gbRewardClaim: ApiResourceResponse? = null,
        val firstCardPayment: ApiResourceResponse? = null,
        val orderProcessDark: ApiResourceResponse? = null,
        val pointsRedemptionDark: ApiResourceResponse? = null,
        val gbRewardClaimDark: ApiResourceResponse? = null,
        val firstCardPaymentDark: ApiResourceResponse? = null
    )

    // Texts for the mb rewards screen. The skins list may be absent but never holds null elements.
    @Serializable
    data class ApiRewardsMBInfoModel(
        val title: ApiResourceResponse? = null,
        val header: ApiResourceResponse? = null,
        val footer: ApiResourceResponse? = null,
        val buttonTitle: ApiResourceResponse? = null,
        val skins: List<ApiRewardsMBSkinsModel>? = null,
        val giftImage: ApiResourceResponse? = null
    )

    // One skin, keyed by segment, with its own texts, logo and banner references.
    @Serializable
    data class ApiRewardsMBSkinsModel(
        val segment: String? = null,
        val segmentTitle: ApiResourceResponse? = null,
        val title: ApiResourceResponse? = null,
        val name: ApiResourceResponse? = null,
        val header: ApiResourceResponse? = null,
        val footer: ApiResourceResponse? = null,
        val logo: ApiResourceResponse? = null,
        val offerIndicator: ApiResourceResponse? = null,
        val informativeModalBanner: ApiResourceResponse? = null,
        val freeRewardsTitle: ApiResourceResponse? = null,
        val packageSelectionTitle: ApiResourceResponse? = null
    )

    // Unlike the rest, these Ints are non-null. An absent key decodes to 1200 and 3, so readers
    // never see null here.
    @Serializable
    data class ApiLoyaltyInfoModel(
        val loyaltyPointsToRedeemRate: Int = 1200,
        val loyaltyRuleStepInEuroForRedemption: Int = 3
    )

    // One supermarket loyalty card: its integrator and name, card texts, contact phone, redeem and
    // discount rates, terms links, barcode generator, save and physical flags, and logos and
    // placeholders for each screen.
    @Serializable
    data class ApiSmLoyaltyInfoModel(
        val integrator: String? = null,
        val smName: String? = null,
        val longCardName: ApiResourceResponse? = null,
        val shortCardName: ApiResourceResponse? = null,
        val contactPhone: ApiResourceResponse? = null,
        val pointsRedeemRate: Int? = null,
        val discountRate: Int? = null,
        val loyaltyTerms: ApiResourceResponse? = null,
        val personalDataTermsUrl: ApiResourceResponse? = null,
        val findCardTermsUrl: ApiResourceResponse? = null,
        val barcodeGenerator: String? = null,
        val canSave: Boolean? = null,
        val isPhysical: Boolean? = null,
        val superMarketLogoWide: ApiResourceResponse? = null,
        val orderAcceptanceLogo: ApiResourceResponse? = null,
        val orderHistoryLogo: ApiResourceResponse? = null,
        val checkoutDiscountLogo: ApiResourceResponse? = null,
        val bigCardPlaceholder: ApiResourceResponse? = null,
        val smallCardPlaceholder: ApiResourceResponse? = null,
        val guestCardPlaceholder: ApiResourceResponse? = null
    )

    // The consent screen: title, description, image-and-text info blocks and reminders.
    @Serializable
    data class ApiGDPRConsent(
        val titleText: ApiResourceResponse? = null,
        val descriptionText: ApiResourceResponse? = null,
        val infoBlocks: List<ApiGDPRConsentInfoBlock>? = null,
        val reminders: List<ApiGDPRReminder>? = null
    )

    // One info block that pairs an image reference with a text reference.
    @Serializable
    data class ApiGDPRConsentInfoBlock(
        val image: ApiResourceResponse? = null,
        val text: ApiResourceResponse? = null
    )

    // A reminder keyed by a string, with a day count; either may be null.
    @Serializable
    data class ApiGDPRReminder(
        val key: String? = null,
        val days: Int? = null
    )

    // Has the same amounts, minimumAmount and maximumAmount fields as ApiExtrasPriceConfigInfo,
    // plus a name and a title.
    @Serializable
    data class ApiEkeInfoModel(
        val name: ApiResourceResponse? = null,
        val title: ApiResourceResponse? = null,
        val descriptionTemplate: ApiResourceResponse? = null,
        val minimumAmount: Int? = null,
        val maximumAmount: Int? = null,
        val amounts: List<Int>? = null
    )

    // Shape of the tip setting: a description template, preset amounts, and a minimum and a
    // maximum.
    @Serializable
    data class ApiExtrasPriceConfigInfo(
        val descriptionTemplate: ApiResourceResponse? = null,
        val amounts: List<Int>? = null,
        val minimumAmount: Int? = null,
        val maximumAmount: Int? = null
    )

    // The skip flag sits beside the pages, and the pages list holds no null elements.
    @Serializable
    data class ApiOnBoardingModel(
        val skipOnBoarding: Boolean? = null,
        val pages: List<ApiOnBoardingPageModel>? = null
    )

    // position is stored apart from list order, so readers can sort pages by it rather than by the
    // order they arrived in.
    @Serializable
    data class ApiOnBoardingPageModel(
        val position: Int? = null,
        val image: ApiResourceResponse? = null,
        val darkImage: ApiResourceResponse? = null,
        val text: ApiResourceResponse? = null
    )

    // A named offer kind with its priority number.
    @Serializable
    data class ApiOfferPriority(
        val name: String? = null,
        val priority: Int? = null
    )

    // A resource reference for each legal text; any of them may be absent.
    @Serializable
    data class ApiLegalDocumentsResponse(
        val terms: ApiResourceResponse? = null,
        val privacy: ApiResourceResponse? = null,
        val marketingTerms: ApiResourceResponse? = null,
        val policyAgainstMisuse: ApiResourceResponse? = null,
        val postalServicesProvision: ApiResourceResponse? = null,
        val obligationsTowardsCharter: ApiResourceResponse? = null,
        val complaintHandlingPolicy: ApiResourceResponse? = null,
        val transparencyReport: ApiResourceResponse? = null,
        val accessibilityStatement: ApiResourceResponse? = null
    )

    // One bank loyalty programme: product type, bank, name and business vertical, with its
    // verification alert and checkout images.
    @Serializable
    data class ApiBankLoyaltyInfo(
        val productType: String? = null,
        val bank: String? = null,
        val loyaltyName: String? = null,
        val businessVertical: String? = null,
        val verificationAlert: ApiVerificationAlert? = null,
        val checkout: ApiBankLoyaltyCheckout? = null
    )

    // The alert's colours arrive as plain strings, beside resource texts and an image.
    @Serializable
    data class ApiVerificationAlert(
        val contentColor: String? = null,
        val title: ApiResourceResponse? = null,
        val description: ApiResourceResponse? = null,
        val backgroundColor: String? = null,
        val image: ApiResourceResponse? = null
    )

    // Small and big logos and a points image for checkout.
    @Serializable
    data class ApiBankLoyaltyCheckout(
        val smallLogo: ApiResourceResponse? = null,
        val bigLogo: ApiResourceResponse? = null,
        val pointsImage: ApiResourceResponse? = null
    )

    // One character and its replacement string; both may be null.
    @Serializable
    data class ApiEventReplacingCharactersModel(
        val character: String? = null,
        val replacement: String? = null
    )

    // A notice for the version in targetVersion, with texts, an image and a button colour string.
    @Serializable
    data class WhatsNew(
        val targetVersion: ApiSupportedVersionResponse? = null,
        val title: ApiResourceResponse? = null,
        val description: ApiResourceResponse? = null,
        val image: ApiResourceResponse? = null,
        val buttonColor: String? = null
    )

    // Maps a source app key to a friendly name.
    @Serializable
    data class ApiAppSourceName(
        val sourceApp: String? = null,
        val friendlyName: String? = null
    )

    // A single banner: texts with their colour strings, a call to action, a mobile action string
    // and an image.
    @Serializable
    data class ApiSingleBannerSectionModel(
        val title: ApiResourceResponse? = null,
        val titleColor: String? = null,
        val description: ApiResourceResponse? = null,
        val descriptionColor: String? = null,
        val backgroundColor: String? = null,
        val cta: ApiResourceResponse? = null,
        val ctaColor: String? = null,
        val mobileAction: String? = null,
        val mobileImage: ApiResourceResponse? = null
    )

    // Holds only the search result limit.
    @Serializable
    data class ApiShopSearch(
        val resultLimit: Int? = null
    )

    // Holds only bafV2.
    @Serializable
    data class ApiReferralModel(
        val bafV2: ApiBafModel? = null
    )

    // benefit is a Double, unlike the Int amounts elsewhere. texts is a list of
    // ApiTextConfigResponse.
    @Serializable
    data class ApiBafModel(
        val benefit: Double? = null,
        val challengeBenefitText: ApiResourceResponse? = null,
        val image: ApiResourceResponse? = null,
        val texts: List<ApiTextConfigResponse>? = null,
        val dynamicLinkTextContent: ApiDynamicLinkTextContent? = null
    )

    // Texts for a shared link, including a rewards description variant whose name ends in WithGB.
    @Serializable
    data class ApiDynamicLinkTextContent(
        val title: ApiResourceResponse? = null,
        val description: ApiResourceResponse? = null,
        val rateDescription: ApiResourceResponse? = null,
        val rewardsDescription: ApiResourceResponse? = null,
        val rewardsDescriptionWithGB: ApiResourceResponse? = null
    )

    // Wraps info, which holds a text for each fee.
    @Serializable
    data class ApiConfigPriceCalculation(
        val info: ApiConfigPriceCalculationInfo? = null
    )

    // Info entries for envFee and deliveryFee.
    @Serializable
    data class ApiConfigPriceCalculationInfo(
        val envFee: ApiConfigPriceCalculationInfoItem? = null,
        val deliveryFee: ApiConfigPriceCalculationInfoItem? = null
    )

    // A single text reference.
    @Serializable
    data class ApiConfigPriceCalculationInfoItem(
        val text: ApiResourceResponse? = null
    )

    // Contest texts: the tutorial bubble, and the title and message shown after a successful
    // registration.
    @Serializable
    data class ApiContestConfigurationModel(
        val tutorialBubbleText: ApiResourceResponse? = null,
        val successfulRegistrationTitle: ApiResourceResponse? = null,
        val successfulRegistrationMessage: ApiResourceResponse? = null
    )

    // Two messages: one for adding a product with zero contribution to the minimum order price,
    // one for adding a product with zero commission.
    @Serializable
    data class ApiZeroContributionInMinOrderPricePopUpInfoText(
        val messageForAddingProductWithZeroContributionInMinOrderPrice: ApiResourceResponse? = null,
        val messageForAddingProductWithZeroCommission: ApiResourceResponse? = null
    )

    // An asset with a Long timestamp beside it.
    @Serializable
    data class ApiSplashAsset(
        val asset: ApiAssetResponse? = null,
        val timestamp: Long? = null
    )
}
