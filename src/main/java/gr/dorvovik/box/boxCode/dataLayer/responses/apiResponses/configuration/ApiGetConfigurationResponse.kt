/*
 * Holds the app's remote configuration as a tree of models. The top-level
 * ApiGetConfigurationResponse carries scalar settings and references to model classes nested
 * inside it, each grouping the settings of one feature such as rewards, loyalty, banners, update
 * prompts or GDPR consent. The models store values and hold no logic, apart from one getter on the
 * single-banner model that checks four colors through isValidColor. Most fields are nullable and
 * default to null, so readers must handle a missing section. A few fields have non-null defaults
 * or start as empty lists, and readers can use those directly.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.configuration

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiColorModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiImageModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiLegalDocuments
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiTextModel
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiMinimumSupportedVersion
import gr.dorvovik.box.boxCode.helpers.isValidColor

import java.util.ArrayList
import java.util.HashMap

/**
 * Every property is a var with an initializer, so the class has a no-argument constructor. An
 * instance can be created empty and filled field by field afterwards.
 */
class ApiGetConfigurationResponse {
    var privacyNoticeLastUpdateV2: Long? = null
    var termsAndConditionsLastUpdateV2: Long? = null
    var marketingTermsLastUpdateV2: Long? = null
    var userEventHistoryKeys: ApiUserEventHistoryKeysModel? = null
    /**
     * Unlike most list fields here, this one is non-null and starts as an empty list. Callers can
     * iterate it without a null check, and an untouched instance yields zero entries.
     */
    var eventReplacingCharactersModel: ArrayList<ApiEventReplacingCharactersModel> = arrayListOf()
    var startWUSynergy: Boolean? = null
    var liveTrackingTimeInterval: Long? = null
    var shops: ApiShopsInfo? = null
    var minimumShopsLimit: Int? = null
    var giftVouchersLastUpdateV2: Long? = null
    var loyaltyInfoModel: ApiLoyaltyInfoModel? = null
    var tip: ApiExtrasPriceConfigInfo? = null
    var smLoyaltyInfo: ArrayList<ApiSmLoyaltyInfoModel>? = null
    var ekeInfo: ApiEkeInfoModel? = null
    var mainViewPollingSeconds: Long? = null // in seconds
    var claimCouponInfo: ApiClaimCouponInfoModel? = null
    var premiumThresholdDays: Int? = null
    var scheduledOrdersLimit: Int? = null
    /**
     * Non-null with a default of 3, while the neighbouring scheduledOrdersLimit is nullable. A
     * freshly built instance reports 3 scheduled-order days and null for the limit until either is
     * assigned.
     */
    var scheduledOrderDays: Int = 3
    var contest: ApiContestConfigurationModel? = null
    var singleBannerSectionV2: ApiSingleBannerSectionModel? = null
    var onBoardingModel: ApiOnBoardingModel? = null
    var downtime_Android: ApiDownTimeModel? = null
    var updatePrompt_Android: ApiUpdatePromptModel? = null
    var whatsNew: WhatsNew? = null
    /**
     * Like eventReplacingCharactersModel, this list is non-null and starts empty, so lookups over
     * it simply find nothing when no entries were set.
     */
    var appSourceNames: ArrayList<ApiAppSourceNames> = arrayListOf()
    var referral: ApiReferralModel? = null
    var bafImageModel: ApiImageModel? = null
    var bafReferralsLimit: Int? = null
    var bafTexts: ApiBAFTextModel? = null
    var forYouShopCategoryPosition: Int? = null
    var maxBrandsNo: Int? = null
    var bankLoyaltyInfoV2: ArrayList<ApiBankLoyaltyInfo>? = null
    var offersPriority: ArrayList<ApiOffersPriorityModel>? = null
    var rewards: ApiRewardsModel? = null
    var shopSearch: ApiShopSearchModel? = null
    var legalDocuments: ApiLegalDocuments? = null
    var apiAppDownloadPointsInfo: ApiAppDownloadPointsInfoModel? = null
    var newFeatureSessions: Int? = null
    var numberOfMainViewFilters: Int? = null
    var enableCashForTakeAway: Boolean? = null
    var priceCalculation: ApiConfigPriceCalculation? = null
    var sendPersonalisedCampaignsToOrder: Boolean? = null
    var addressChangeMinutes: Int? = null
    var showPersonalContactDetails: Boolean? = null
    var scheduleOrderInfoViews: ArrayList<ScheduleOrderInfoView>? =  null
    var scheduleTutorialDate: String? = null
    var scheduleIsNewFeature: Boolean? = null
    /**
     * Non-null with a default of false, so a reader gets a plain Boolean with no null case. This
     * differs from the nullable Boolean flags above, such as enableCashForTakeAway.
     */
    var ratingEnabled: Boolean = false
    /**
     * Non-null, defaults to 3 and is never null-checked by type. Code comparing against it works
     * on an untouched instance.
     */
    var cartSuggestionThreshold: Int = 3
    var gdprConsent: ApiGDPRConsent? = null

    class ScheduleOrderInfoView {
        var image: String? = null
        var text: String? = null
    }

    /**
     * Both values are non-null Ints with defaults, so once a loyaltyInfoModel object exists, its
     * fields never need null handling. The loyaltyInfoModel property that holds it is still
     * nullable.
     */
    class ApiLoyaltyInfoModel {
        var loyaltyRuleStepInEuroForRedemption: Int = 3
        var loyaltyPointsToRedeemRate: Int = 1200
    }

    class ApiBankLoyaltyInfo {
        var bank: String? = null
        var loyaltyName: String? = null
        var businessVertical: String? = null
        var productType: String? = null
        var checkout: ApiCheckoutInfo? = null
        var verificationAlert: ApiVerificationAlertInfo? = null

        class ApiCheckoutInfo {
            var smallLogo: ApiImageModel? = null
            var bigLogo: ApiImageModel? = null
            var pointsImage: ApiImageModel? = null
        }

        class ApiVerificationAlertInfo {
            var image: ApiImageModel? = null
            /**
             * These four strings default to empty rather than null. Readers see "" for an unset
             * value, and an emptiness check, not a null check, distinguishes it.
             */
            var contentColor: String =""
            var title: String =""
            var description: String =""
            var backgroundColor: String=""
        }
    }

    class ApiAppDownloadPointsInfoModel {
        var image: ApiImageModel? = null
        var color: ApiColorModel? = null
    }

    class ApiRewardsModel {
        var terms: String = ""
        var partners: ApiRewardsPartnersInfoModel? = null
        var diy: ApiRewardsDYIModel? = null
        var mb: ApiRewardsMBInfoModel? = null
        var euro: ApiPointsRewardInfoModel? = null
        var tutorialGifs: ApiTutorialGifs? = null
            /**
             * The private setter means only code inside ApiRewardsModel can assign tutorialGifs.
             * Other code can only read it, and no method in the class assigns it.
             */
            private set
    }

    class ApiRewardsDYIModel {
        var image: ApiImageModel? = null
        var title: String = ""
        var description: String = ""
        var buttonTitle: String = ""
    }

    class ApiRewardsMBInfoModel {
        var title: String? = null
        var header: String? = null
        var footer: String? = null
        var buttonTitle: String? = null
        var skins: ArrayList<ApiRewardsMBSkinsModel>? = null
    }

    class ApiRewardsMBSkinsModel {
        var title: String? = null
        var name: String? = null
        var header: String? = null
        var footer: String? = null
        var segment: String? = null
        var segmentTitle: String? = null
        var freeRewardsTitle: String? = null
        var informativeModalBanner: ApiImageModel? = null
        var logo: ApiImageModel? = null
        var offerIndicator: ApiImageModel? = null
        var packageSelectionTitle: String = ""
    }

    class ApiPointsRewardInfoModel {
        var footer: String? = null
    }

    class ApiRewardsPartnersInfoModel {
        var title: String? = null
        var header: String? = null
    }

    /**
     * The constructor has no default values, so all four images must be passed when building an
     * instance, though each may be null. Being a data class, two instances are equal when all four
     * images are equal.
     */
    data class ApiTutorialGifs(
        val orderProcess: ApiImageModel?,
        val pointsRedemption: ApiImageModel?,
        val gbRewardClaim: ApiImageModel?,
        val firstCardPayment: ApiImageModel?
    )

    /**
     * The default null lets ApiUserEventHistoryKeysModel() be built with no arguments.
     */
    data class ApiUserEventHistoryKeysModel(val rewardsModalTiers: ArrayList<ApiRewardsModalTiersModel>? = null)

    data class ApiRewardsModalTiersModel(
        val key: String? = null,
        val amount: Int? = null
    )

    /**
     * A single nullable limit wrapped in a data class. Equality and copy depend only on
     * resultLimit.
     */
    data class ApiShopSearchModel(
        val resultLimit: Int?
    )

    data class ApiConfigPriceCalculation(
        val info: ApiConfigPriceCalculationInfo?
    )

    /**
     * Each fee entry is separately nullable, so one fee's text can be present while another's is
     * absent.
     */
    data class ApiConfigPriceCalculationInfo(
        val envFee: ApiConfigPriceCalculationInfoItem?,
        val deliveryFee: ApiConfigPriceCalculationInfoItem?,
        val serviceFee: ApiConfigPriceCalculationInfoItem?
    )

    data class ApiConfigPriceCalculationInfoItem(
        val text: String?
    )

    class ApiEventReplacingCharactersModel {
        var character: String? = null
        var replacement: String? = null
    }

    // EKE Info Model
    class ApiEkeInfoModel {
        var amounts: ArrayList<Int>? = null
        var minimumAmount: Int? = null
        var maximumAmount: Int? = null
        var name: String? = null
        var descriptionTemplate: String? = null
        var title: String? = null
    }

    class ApiOffersPriorityModel {
        var name: String? = null
        var priority: Int? = null
    }

    // Tips Info Model
    data class ApiExtrasPriceConfigInfo(
        val descriptionTemplate: String?,
        val amounts: ArrayList<Int>?,
        val minimumAmount: Int?,
        val maximumAmount: Int?
    )

    // Shops Sorting Model
    data class ApiShopsInfo(
        val newTagDaysLimit: Int?,
        val sortingTag: String?,
        val sortingInfo: HashMap<String, String>?,
        val weightForSecondaryCuisineSorting: Double?
    )

    /**
     * The properties are var inside a data class, and equals and hashCode are computed from key
     * and text. Changing either value after the object is placed in a hashed collection changes
     * its hash, so it is no longer found there.
     */
    data class ApiSortingInfo(
        var key: String,
        var text: String
    )

    data class ApiSingleBannerSectionModel(
        val title: String?,
        val titleColor: String?,
        val description: String?,
        val descriptionColor: String?,
        val backgroundColor: String?,
        val cta: String?,
        val ctaColor: String?,
        val mobileAction: String?,
        val mobileImage: ApiImageModel?
    ) {
        /**
         * True only when isValidColor accepts all four colors. The && chain stops at the first
         * rejection, so if titleColor fails, the other three are not checked. If only ctaColor
         * fails, the banner is still not eligible. The other fields, such as title or mobileImage,
         * play no part in the result.
         */
        val isEligible: Boolean
            get() = isValidColor(titleColor) &&
                    isValidColor(descriptionColor) &&
                    isValidColor(backgroundColor) &&
                    isValidColor(ctaColor)
    }

    class ApiSmLoyaltyInfoModel {
        var smName: String? = null
        var isPhysical: Boolean? = null
        var canSave: Boolean? = null
        var superMarketLogoWide: ApiImageModel? = null
        var orderHistoryLogo: ApiImageModel? = null
        var orderAcceptanceLogo: ApiImageModel? = null
        var checkoutDiscountLogo: ApiImageModel? = null
        var pointsRedeemRate: Int? = null
        var guestCardPlaceholder: ApiImageModel? = null
        var smallCardPlaceholder: ApiImageModel? = null
        var bigCardPlaceholder: ApiImageModel? = null
        var personalDataTermsUrl: String? = null
        var findCardTermsUrl: String? = null
        var integrator: String? = null
        var loyaltyTerms: String? = null
        var shortCardName: String? = null
        var longCardName: String? = null
        var discountRate: Int? = null
        var contactPhone: String? = null
        var barcodeGenerator: String? = null
    }

    class ApiClaimCouponInfoModel {
        var title: String? = null
        var image: ApiImageModel? = null
    }

    data class ApiContestConfigurationModel(
        val tutorialBubbleText: String? = null,
        val successfulRegistrationTitle: String? = null,
        val successfulRegistrationMessage: String? = null
    )

    class ApiOnBoardingModel {
        var skipOnBoarding: Boolean? = null
        var pages: ArrayList<ApiOnBoardingPageModel>? = null
    }

    class ApiOnBoardingPageModel {
        var position: Int? = null
        var image: ApiImageModel? = null
        var text: String? = null
    }

    class ApiDownTimeModel {
        /**
         * Nullable but defaults to true. An unassigned instance reads true, while an explicit null
         * makes `available == true` false and `available != false` true. Which comparison a caller
         * uses decides how null is treated.
         */
        var available: Boolean? = true
        var title: String? = null
        var message: String? = null
        /**
         * fromDate and toDate are independent nullable Longs. Nothing here requires both to be set
         * or fromDate to come before toDate.
         */
        var fromDate: Long? = null
        var toDate: Long? = null
    }

    class ApiUpdatePromptModel {
        /**
         * A single generic prompt sits beside a list of targeted prompts. Both share
         * ApiUpdatePromptInfoModel, and each entry carries its own appVersion and forceUpdate.
         */
        var generic: ApiUpdatePromptInfoModel? = null
        var targeted: ArrayList<ApiUpdatePromptInfoModel>? = null
    }

    class ApiUpdatePromptInfoModel {
        var appVersion: String? = null
        var title: String? = null
        var updateMessage: String? = null
        var updateButtonTitle: String? = null
        var cancelButtonTitle: String? = null
        var forceUpdate: Boolean? = null
    }

    /**
     * Every parameter is required at construction with no defaults, though each may be null.
     * targetVersion reuses ApiMinimumSupportedVersion from the responses package.
     */
    data class WhatsNew(
        val title: String?,
        val image: ApiImageModel?,
        val description: String?,
        val buttonColor: String?,
        val targetVersion: ApiMinimumSupportedVersion?
    )

    data class ApiAppSourceNames(
        val sourceApp: String? = null,
        val friendlyName: String? = null
    )

    /**
     * bafV2 is a var in a data class, so reassigning it changes the result of equals and hashCode
     * for this object.
     */
    data class ApiReferralModel(
        var bafV2: ApiBafModel? = null
    )

    /**
     * All parameters default to null, so ApiBafModel() is valid. copy can replace any subset, for
     * example copy(benefit = 5) keeps the other five fields.
     */
    data class ApiBafModel(
        val couponsEnabled: Boolean? = null,
        val benefit: Int? = null,
        val challengeBenefitText: String? = null,
        val image: ApiImageModel? = null,
        val texts: ArrayList<ApiTextModel>? = null,
        val dynamicLinkTextContent: ApiDynamicLinkTextContentModel? = null
    )

    data class ApiDynamicLinkTextContentModel(
        val title: String? ,
        val description: String?,
        val rateDescription: String?
    )

    class ApiBAFTextModel {
        var mainText: ArrayList<ApiTextModel>? = null
        var modalText: ArrayList<ApiTextModel>? = null
        var successText: String? = null
    }

    /**
     * Data-class equality compares infoBlocks and reminders through ArrayList equality, element by
     * element and in order. Two consents with the same reminders in a different order are
     * therefore not equal.
     */
    data class ApiGDPRConsent(
        val titleText: String?,
        val descriptionText: String?,
        val infoBlocks: ArrayList<ApiGDPRConsentInfoBlock>?,
        val reminders: ArrayList<ApiGDPRReminder>?
    )

    data class ApiGDPRConsentInfoBlock(
        val image: ApiImageModel?,
        val text: String?
    )

    /**
     * Each reminder pairs a nullable key with a nullable day count. Nothing prevents duplicate
     * keys within the reminders list.
     */
    data class ApiGDPRReminder(
        val key: String?,
        val days: Int?
    )
}
