/*
 * Holds a configuration snapshot as a tree of data classes with no logic of their own. The outer
 * model keeps each setting as a constructor property with a default, and nested classes group
 * related settings such as rewards, onboarding pages, legal documents and referral content. Many
 * fields are KmmResourceModel values rather than plain strings. Values are set only at
 * construction or through copy, and the outer class extends EntityModel.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiUpdateDowntimeInfoResponse
import gr.valdato.kmmsharedmodule.base.communication.models.KmmGDPRConsent
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import gr.valdato.kmmsharedmodule.base.db.models.KmmImageModel

/**
 * As a data class, its equals, hashCode and copy cover every constructor property. copy is
 * shallow, so the ArrayList and HashMap fields of a copy share the same instances as the original,
 * and mutating one list changes both. val fixes only the reference, not the collection contents.
 */
data class KmmConfigurationModel(
    val downtimeLibModel: ApiUpdateDowntimeInfoResponse? = null,
    val languages: ArrayList<Language> = arrayListOf(),
    val shops: ShopsInfo? = null,
    val scheduledOrderDays: Int = 3,
    val rewards: RewardsModel? = null,
    val loyaltyInfoModel: LoyaltyInfoModel = LoyaltyInfoModel(),
    val smLoyaltyInfo: ArrayList<KmmSmLoyaltyInfo>? = arrayListOf(),
    val gdprConsent: KmmGDPRConsent? = null,
    val marketingTermsLastUpdate: Long = 0,
    val termsAndConditionsLastUpdate: Long = 0,
    val privacyNoticeLastUpdate: Long = 0,
    val ekeInfo: KmmEkeInfoModel? = null,
    val tip: KmmExtrasPriceConfigInfo? = null,
    val forYouShopCategoryPosition: Int? = null,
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
    val homePopupsLimit: Int = 3
) : EntityModel() {

    // Both fields are mutable vars, so an instance held in the outer list can be changed in place
    // after the outer model is built, despite the outer val references.
    data class EventReplacingCharactersModel(
        var character: String = "",
        var replacement: String = ""
    )

    data class AppSourceNames(
        val sourceApp: String? = null,
        val friendlyName: String? = null
    )

    data class OnBoardingModel(
        var skipOnBoarding: Boolean = false,
        val pages: ArrayList<OnBoardingPageModel> = arrayListOf()
    )

    // position defaults to 0, so pages built without it all share the same value, and sorting by
    // position alone then cannot separate them.
    data class OnBoardingPageModel(
        var image: KmmResourceModel? = null,
        var darkImage: KmmResourceModel? = null,
        var position: Int = 0,
        var text: KmmResourceModel? = null,
        var defaultImage: KmmImageModel? = null,
        var defaultDarkImage: KmmImageModel? = null
    )

    data class BafModel(
        var benefit: Int = 0,
        var challengeBenefitText: KmmResourceModel? = null,
        var image: KmmResourceModel? = null,
        var texts: ArrayList<KmmConfigTextModel> = arrayListOf(),
        var dynamicLinkTextContent: DynamicLinkTextContentModel = DynamicLinkTextContentModel()
    )

    // Default construction chains from ReferralModel through BafModel to
    // DynamicLinkTextContentModel. As a result, referral.bafV2.dynamicLinkTextContent is reachable
    // without null checks, though its resource fields may still be null.
    data class ReferralModel(
        val bafV2: BafModel = BafModel()
    )

    data class Language(
        val fileUrl: String = "",
        val friendlyName: String = "",
        val languageCode: String = "",
        val cacheTimestamp: Long = 0,
        val flagImage: KmmResourceModel? = null
    )

    // Because the outer field is non-null with a default instance, readers always get 1200 and 3
    // here when no values are supplied.
    data class LoyaltyInfoModel(
        val loyaltyPointsToRedeemRate: Int = 1200,
        val loyaltyRuleStepInEuroForRedemption: Int = 3
    )

    data class RewardsModel(
        val mb: RewardsMBInfoModel = RewardsMBInfoModel(),
        val euro: PointRewardsInfoModel = PointRewardsInfoModel(),
        val terms: KmmResourceModel? = null,
        val termsTitle: KmmResourceModel? = null,
        val tutorialGifsLight: TutorialGifs? = null,
        val tutorialGifsDark: TutorialGifs? = null
    )

    // No parameter has a default, so every argument must be passed explicitly even though each may
    // be null.
    data class TutorialGifs(
        val orderProcess: KmmResourceModel?,
        val pointsRedemption: KmmResourceModel?,
        val gbRewardClaim: KmmResourceModel?,
        val firstCardPayment: KmmResourceModel?
    )

    data class RewardsMBInfoModel(
        val title: KmmResourceModel? = null,
        val header: KmmResourceModel? = null,
        val footer: KmmResourceModel? = null,
        val buttonTitle: KmmResourceModel? = null,
        val skins: ArrayList<RewardsMBSkinsModel> = arrayListOf()
    )

    // title, header, footer and packageSelectionTitle are vars and can be replaced on an existing
    // instance, while the other fields stay fixed.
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

    data class DynamicLinkTextContentModel(
        val title: KmmResourceModel? = null,
        val description: KmmResourceModel? = null,
        val rateDescription: KmmResourceModel? = null,
        val rewardsDescription: KmmResourceModel? = null,
        val rewardsDescriptionWithGB: KmmResourceModel? = null
    )

    data class PointRewardsInfoModel(
        val footer: KmmResourceModel? = null
    )

    // The first three parameters have no default, so this class cannot be built empty. The
    // secondary cuisine weight is optional and is null when absent.
    data class ShopsInfo(
        val newTagDaysLimit: Int,
        val sortingTag: String,
        val sortingInfo: HashMap<String, KmmResourceModel>,
        val weightForSecondaryCuisineSorting: Double? = null
    )

    data class LegalDocuments(
        val terms: KmmResourceModel? = null,
        val privacy: KmmResourceModel? = null,
        val marketingTerms: KmmResourceModel? = null
    )

    data class ContestConfigurationModel(
        val tutorialBubbleText: KmmResourceModel? = null,
        val successfulRegistrationTitle: KmmResourceModel? = null,
        val successfulRegistrationMessage: KmmResourceModel? = null,
    )

    // resultLimit has no default, so it must be passed even when the value is null.
    data class ShopSearchModel(
        val resultLimit: Int?,
    )
}
