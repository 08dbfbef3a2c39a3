/*
 * Holds the app's configuration as one data class, with nested data classes that group related
 * settings such as loyalty, legal documents, onboarding, rewards, referral and the splash asset.
 * Nearly every property has a default, so a model can be built from only the known values, and the
 * rest fall back to nulls, empty collections or fixed numbers. The collections are java.util
 * ArrayList and HashMap, so their contents stay mutable even behind val, and several nested
 * classes also use var properties. Only SplashAsset carries the kotlinx.serialization annotation.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiUpdateDowntimeInfoResponse
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRConsent
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

import java.util.ArrayList
import java.util.HashMap

import kotlinx.serialization.Serializable

/**
 * Root configuration, extending EntityModel. As a data class, its equals and hashCode cover every
 * property, including the contents of the mutable lists and maps, so changing a list in place
 * changes the model's hash after it has been put into a set or used as a map key. copy() is
 * shallow: a copy shares the same ArrayList, HashMap and nested instances with its source, so an
 * edit made through one is seen through the other.
 */
data class KmmConfigurationModel(
    val weightedProductPopUp: WeightedProductPopUp? = null,
    val downtimeLibModel: ApiUpdateDowntimeInfoResponse? = null,
    val languages: ArrayList<Language> = arrayListOf(),
    val shops: ShopsInfo? = null,
    val scheduledOrderDays: Int = 3,
    val rewards: RewardsModel? = null,
    val loyaltyInfoModel: LoyaltyInfoModel = LoyaltyInfoModel(),
    val smLoyaltyInfo: ArrayList<KmmSmLoyaltyInfo>? = arrayListOf(),
    val gdprConsent: KmmGDPRConsent? = null,
    val marketingTermsLastUpdate: Long = 0L,
    val termsAndConditionsLastUpdate: Long = 0L,
    val privacyNoticeLastUpdate: Long = 0L,
    val ekeInfo: KmmEkeInfoModel? = null,
    val tip: KmmExtrasPriceConfigInfo? = null,
    val onBoardingModel: OnBoardingModel? = null,
    val numberOfMainViewFilters: Int = 0,
    val addressChangeMinutes: Int = 0,
    val offersPriority: HashMap<String, Int> = hashMapOf(),
    val enableCashForTakeAway: Boolean = false,
    val legalDocuments: LegalDocuments? = null,
    val faqs: KmmResourceModel? = null,
    val bankLoyaltyInfo: ArrayList<KmmBankLoyaltyInfo> = arrayListOf(),
    val cartSuggestionThreshold: Int = 3,
    val maxBrandsNo: Int = 25,
    val eventReplacingCharactersModel: ArrayList<EventReplacingCharactersModel> = arrayListOf(),
    val whatsNew: KmmWhatsNew? = null,
    val appSourceNames: ArrayList<AppSourceNames> = arrayListOf(),
    val singleBannerSectionV2: KmmSingleBannerSectionModel? = null,
    val shopSearch: ShopSearchModel? = null,
    val referral: ReferralModel = ReferralModel(),
    val liveTrackingTimeInterval: Long = 15,
    val mainViewPollingSeconds: Long? = null,
    val priceCalculationInfo: KmmConfigPriceCalculation? = null,
    val contest: ContestConfigurationModel? = null,
    val happyPathsEnabled: Boolean = false,
    val happyPathsTimePeriodInMonths: Int = 12,
    val homePopupsLimit : Int = 3,
    val bannersAutoScrollIntervalInMillis: Int = 5000,
    val zeroContributionInMinOrderPricePopUpInfoText: ZeroContributionInMinOrderPricePopUpInfoText? = null,
    val splashAsset: SplashAsset? = null,
    val shouldShowDiscoverShopsWithBGImage: Boolean = false
): EntityModel() {
    // Supplies 1200, 3 and 3 for the three integer rates when nothing else is given. The root's
    // property is non-nullable and defaults to a fresh instance, so loyalty settings are present
    // even when absent from the source.
    data class LoyaltyInfoModel(
        val loyaltyPointsToRedeemRate: Int = 1200,
        val loyaltyRuleStepInEuroForRedemption: Int = 3,
        val loyaltyPointsPerEuro: Int = 3,
        val loyaltyShortCardName: KmmResourceModel? = null
    )

    // Each legal text is a separate nullable resource, so a missing document stays null rather
    // than empty and each field must be checked on its own.
    data class LegalDocuments(
        val terms: KmmResourceModel? = null,
        val privacy: KmmResourceModel? = null,
        val marketingTerms: KmmResourceModel? = null,
        val policyAgainstMisuse: KmmResourceModel? = null,
        val postalServicesProvision: KmmResourceModel? = null,
        val obligationsTowardsCharter: KmmResourceModel? = null,
        val complaintHandlingPolicy: KmmResourceModel? = null,
        val transparencyReport: KmmResourceModel? = null,
        val accessibilityStatement: KmmResourceModel? = null
    )

    // skipOnBoarding is a var, so it can be changed on an existing instance without copy(). That
    // change is seen through every reference to the object, including shallow copies of the root.
    data class OnBoardingModel(
        var skipOnBoarding: Boolean = false,
        val pages: ArrayList<OnBoardingPageModel> = arrayListOf()
    )

    // position defaults to 0, so pages built without an explicit position all hold the same value.
    data class OnBoardingPageModel(
        val image: KmmResourceModel? = null,
        val darkImage: KmmResourceModel? = null,
        var position: Int = 0,
        var text: KmmResourceModel? = null,
        var defaultImage: KmmImageModel? = null,
        var defaultDarkImage: KmmImageModel? = null
    )

    // Pairs a string with the string that replaces it. The root keeps these pairs in a list, so
    // several of them can be held in order.
    data class EventReplacingCharactersModel(
        val character: String = "",
        val replacement: String = ""
    )

    data class Language(
        val fileUrl: String = "",
        val friendlyName: String = "",
        val languageCode: String = "",
        val cacheTimestamp: Long = 0L,
        val flagImage: KmmResourceModel? = null
    )

    // Unlike most nested models, no parameter here has a default, so every value must be passed at
    // construction. Only weightForSecondaryCuisineSorting may be null.
    data class ShopsInfo(
        val newTagDaysLimit: Int,
        val sortingTag: String,
        val sortingInfo: HashMap<String, KmmResourceModel>,
        val weightForSecondaryCuisineSorting: Double?
    )

    // mb and euro default to fresh instances and are never null, while terms and both tutorial GIF
    // sets may be absent. The light and dark sets are independent, so either one can be null
    // without the other.
    data class RewardsModel(
        val mb: RewardsMBInfoModel = RewardsMBInfoModel(),
        val euro: PointRewardsInfoModel = PointRewardsInfoModel(),
        val terms: KmmResourceModel? = null,
        val termsTitle: KmmResourceModel? = null,
        val tutorialGifsLight: TutorialGifs? = null,
        val tutorialGifsDark: TutorialGifs? = null,
    )

    // These parameters have no defaults, so all four must be passed explicitly, even when the
    // value is null.
    data class TutorialGifs(
        val orderProcess: KmmResourceModel?,
        val pointsRedemption: KmmResourceModel?,
        val gbRewardClaim: KmmResourceModel?,
        val firstCardPayment: KmmResourceModel?,
    )

    data class RewardsMBInfoModel(
        val title: KmmResourceModel? = null,
        val header: KmmResourceModel? = null,
        val footer: KmmResourceModel? = null,
        val buttonTitle: KmmResourceModel? = null,
        val skins: ArrayList<RewardsMBSkinsModel> = arrayListOf(),
        val giftImage: KmmResourceModel? = null
    )

    // Mixes val and var: title, header, footer and packageSelectionTitle can be replaced in place,
    // and the other fields change only through copy().
    data class RewardsMBSkinsModel(
        val segment: String = "",
        val segmentTitle: KmmResourceModel? = null,
        var title: KmmResourceModel? = null,
        val name: KmmResourceModel? = null,
        var header: KmmResourceModel? = null,
        var footer: KmmResourceModel? = null,
        val logo: KmmResourceModel? = null,
        val informativeModalBanner: KmmResourceModel? = null,
        val bestRewardIndicator: KmmResourceModel? = null,
        var packageSelectionTitle: KmmResourceModel? = null,
        val freeRewardsTitle: KmmResourceModel? = null
    )

    data class PointRewardsInfoModel(
        val footer: KmmResourceModel? = null
    )

    data class AppSourceNames(
        val sourceApp: String? = null,
        val friendlyName: String? = null
    )

    data class WeightedProductPopUp(
        val title: KmmResourceModel? = null,
        val description: KmmResourceModel? = null
    )

    // resultLimit has no default, so callers must pass either a value or an explicit null.
    data class ShopSearchModel(
        val resultLimit: Int?
    )

    // bafV2 defaults to a fresh BafModel, so referral data is never null.
    data class ReferralModel(
        val bafV2: BafModel = BafModel()
    )

    // Every property is a var, and texts is a mutable ArrayList, so an instance can be changed in
    // place, including one shared by shallow copies.
    data class BafModel(
        var benefit: Int = 0,
        var challengeBenefitText: KmmResourceModel? = null,
        var image: KmmResourceModel? = null,
        var texts: ArrayList<KmmConfigTextModel> = arrayListOf(),
        var dynamicLinkTextContent: DynamicLinkTextContentModel = DynamicLinkTextContentModel()
    )

    data class DynamicLinkTextContentModel(
        val title: KmmResourceModel? = null,
        val description: KmmResourceModel? = null,
        val rateDescription: KmmResourceModel? = null,
        val rewardsDescription: KmmResourceModel? = null,
        val rewardsDescriptionWithGB: KmmResourceModel? = null
    )

    data class ContestConfigurationModel(
        val tutorialBubbleText: KmmResourceModel? = null,
        val successfulRegistrationTitle: KmmResourceModel? = null,
        val successfulRegistrationMessage: KmmResourceModel? = null
    )

    data class ZeroContributionInMinOrderPricePopUpInfoText(
        val messageForAddingProductWithZeroContributionInMinOrderPrice: KmmResourceModel? = null,
        val messageForAddingProductWithZeroCommission: KmmResourceModel? = null
    )

    // The only class in this file marked @Serializable. kotlinx.serialization therefore needs
    // KmmAsset to be serializable too, and because neither property has a default, both must be
    // present when decoding.
    @Serializable
    data class SplashAsset(
        val asset: KmmAsset,
        val timestamp: Long
    )
}
