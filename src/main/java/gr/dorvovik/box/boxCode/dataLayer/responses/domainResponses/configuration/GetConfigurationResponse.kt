/*
 * Holds the app's configuration as a tree of plain mutable classes and data classes nested under
 * one root class. Fields that are not nullable start with a default, so a caller can read those
 * settings even if they were never set. The only logic is in the referral benefit model, whose
 * computed text getter turns its list of text parts into one styled SpannableStringBuilder through
 * the span and color utilities. Schedule order views use a nested type of the API configuration
 * response instead of a type of their own. Each holder creates its own default lists, maps and
 * sub-models, so instances share no state.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.configuration

import android.text.SpannableStringBuilder

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ClaimCouponInfoModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ColorModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.LegalDocuments
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.TextModel
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.configuration.ApiGetConfigurationResponse
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.valdato.kmmsharedmodule.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculation
import gr.valdato.kmmsharedmodule.communication.domain.KmmEkeInfoModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmExtrasPriceConfigInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRConsent
import gr.valdato.kmmsharedmodule.communication.models.KmmRewardsModalTier
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.utils.emptyString

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan

import java.util.ArrayList
import java.util.HashMap

class GetConfigurationResponse {
    var priceCalculationInfo: KmmConfigPriceCalculation? = null
    var enableCashForTakeAway: Boolean = false
    var startWUSynergy: Boolean = false
    var showPersonalContactDetails: Boolean = false
    var onBoardingModel: OnBoardingModel? = null
    var shopSearch: ShopSearchModel? = null
    var ekeInfo: KmmEkeInfoModel? = null
    var shops: ShopsInfo? = null
    var scheduleOrderInfoViews: ArrayList<ApiGetConfigurationResponse.ScheduleOrderInfoView>? = null
    /**
     * Defaults used when no value is assigned: 3 scheduled-order days and a minimum shops limit of
     * 27.
     */
    var scheduledOrderDays: Int = 3
    var scheduledOrdersLimit: Int? = null
    var minimumShopsLimit: Int = 27
    var downtime: DownTimeModel? = null
    var rewards: RewardsModel? = null
    /**
     * Starts as a model with default values rather than null, so readers can use the loyalty rates
     * without a null check.
     */
    var loyaltyInfoModel : LoyaltyInfoModel = LoyaltyInfoModel()
    /**
     * Nullable but starts as an empty list, so a null here appears only if a caller assigns it.
     */
    var smLoyaltyInfo: ArrayList<KmmSmLoyaltyInfo>? = arrayListOf()
    var userEventHistoryKeys: UserEventHistoryKeysModel? = null
    var tip: KmmExtrasPriceConfigInfo? = null
    var gdprConsent: KmmGDPRConsent? = null
    var claimCouponInfoModel: ClaimCouponInfoModel? = null
    var scheduleTutorialDate: String? = null
    var newFeatureSessions: Int = 5
    var scheduleIsNewFeature: Boolean = false
    var apiAppDownloadPointsInfo : AppDownloadPointsInfoModel = AppDownloadPointsInfoModel()
    var whatsNew: WhatsNew? = null
    var updatePrompt: UpdatePromptModel? = null
    var bankLoyaltyInfo: ArrayList<KmmBankLoyaltyInfo> = arrayListOf()
    /**
     * Maps a string key to an integer priority and starts empty, so a lookup for any key returns
     * null until entries are added.
     */
    var offersPriority: HashMap<String,Int> = hashMapOf()
    var cartSuggestionThreshold: Int = 3
    var forYouShopCategoryPosition: Int? = null
    var contest: ContestConfigurationModel? = null
    var sendPersonalisedCampaignsToOrder: Boolean = false
    var ratingEnabled: Boolean = false
    /**
     * Null means no polling interval is configured; the live tracking interval below instead
     * always has a value and starts at 15.
     */
    var mainViewPollingSeconds: Long? = null
    var singleBannerSectionV2: KmmSingleBannerSectionModel? = null
    var numberOfMainViewFilters: Int = 0
    var liveTrackingTimeInterval: Long = 15L
    /**
     * Each of these last-update values starts at zero when it is not set.
     */
    var privacyNoticeLastUpdate: Long = 0L
    var marketingTermsLastUpdate: Long = 0L
    var termsAndConditionsLastUpdate: Long = 0L
    var addressChangeMinutes: Int = 0
    var giftVouchersLastUpdate: Long = 0L
    var appSourceNames: ArrayList<AppSourceNames> = arrayListOf()
    var referral: ReferralModel = ReferralModel()
    var premiumThresholdDays: Int = 0
    var bafReferralsLimit: Int = 0
    var maxBrandsNo: Int = 25
    var bafTextModel: BAFTextModel? = null
    var eventReplacingCharactersModel: ArrayList<EventReplacingCharactersModel> = arrayListOf()
    var extrasPriceConfigInfo: KmmExtrasPriceConfigInfo? = null
    var bafImageModel: KmmImageModel? = null
    var legalDocuments: LegalDocuments? = null

    /**
     * A new instance defaults to available with both dates at zero, so it describes no downtime
     * window until it is filled in.
     */
    class DownTimeModel {
        var title : String? = null
        var message : String? = null
        var fromDate : Long = 0
        var toDate : Long = 0
        var available : Boolean = true
    }


    /**
     * The first three properties have no default, so they must be supplied when the object is
     * built; only the secondary cuisine weight may be left out.
     */
    data class ShopsInfo(
        val newTagDaysLimit: Int,
        val sortingTag : String,
        val sortingInfo: HashMap<String, String>,
        val weightForSecondaryCuisineSorting: Double? = null
    )

    data class ContestConfigurationModel (
        val tutorialBubbleText: String? = null,
        val successfulRegistrationTitle: String? = null,
        val successfulRegistrationMessage: String? = null
    )

    data class ReferralModel (
        var bafV2: BafModel = BafModel()
    )

    /**
     * Every property has a default, so a BafModel() with no arguments is valid and is used as the
     * starting value of ReferralModel.
     */
    data class BafModel (
        var couponsEnabled: Boolean = false,
        var benefit: Int = 0,
        var challengeBenefitText: String = emptyString(),
        var image: KmmImageModel? = null,
        var texts: ArrayList<TextModel> = arrayListOf(),
        var dynamicLinkTextContent: DynamicLinkTextContentModel = DynamicLinkTextContentModel(emptyString() , emptyString() , emptyString())
    ) {
        /**
         * All three strings are required here; BafModel's default passes empty strings for each.
         */
        data class DynamicLinkTextContentModel(val title: String, val description: String, val rateDescription: String)

        // Joins all text parts into one styled text, using defaults where a part has no font, size or color
        val mainText: SpannableStringBuilder
            get() {
                // Returns early for an empty list so the fallback color is not resolved when there
                // is nothing to style.
                if (this.texts.isEmpty()) return SpannableStringBuilder("")
                // Resolved once per getter call and used for every part that has no color of its
                // own.
                val color = GeneralUtils.getProperColor(R.color.blackColor60op)
                val builder = SpannableStringBuilder("")
                // Parts are appended in list order. For example, a part with no font, size or
                // color gets regular weight, size 16 and the fallback color, while a part with
                // size 20 keeps 20 and still falls back for font and color. Each access builds a
                // new builder, so changes a caller makes to the result do not affect later calls.
                for (text in this.texts) {
                    builder.append(SpanUtils.getSpannableSting(
                        weightInput = TypographyWeightEnum.fromString(text.font ?: "regular"),
                        textInput = text.text,
                        sizeInput = text.size ?: 16,
                        colorInput = text.color?.getColorNoAlpha() ?: color
                    ))
                }
                return builder
            }
    }

    data class ShopSearchModel(
        val resultLimit : Int?
    )

    class OnBoardingModel{
        var skipOnBoarding : Boolean = false
        /**
         * Pages are stored in the order they were added. Each page's position field is not used
         * here to sort the list.
         */
        var pages : ArrayList<OnBoardingPageModel> = arrayListOf()
    }

    class OnBoardingPageModel{
        var position : Int = 0
        var image : KmmImageModel? = null
        var text : String = ""
    }

    class LoyaltyInfoModel {
        /**
         * Defaults of 1200 for the redeem rate and 3 for the redemption step apply unless they are
         * overwritten.
         */
        var loyaltyPointsToRedeemRate : Int = 1200
        var loyaltyRuleStepInEuroForRedemption : Int = 3
    }

    /**
     * The euro, mobile data and partner sections are always present with defaults. The DIY section
     * and the tutorial GIFs stay null until they are set.
     */
    class RewardsModel {
        var euro = PointRewardsInfoModel()
        var mb: RewardsMBInfoModel = RewardsMBInfoModel()
        var partners : RewardsPartnersInfoModel = RewardsPartnersInfoModel()
        var terms : String = ""
        var termsURL : String = ""
        var termsTitle : String = ""
        var dyi: RewardsDYIModel? = null
        var tutorialGifs: TutorialGifs? = null
    }

    data class TutorialGifs(
        val orderProcess: KmmImageModel?,
        val pointsRedemption: KmmImageModel?,
        val gbRewardClaim: KmmImageModel?,
        val firstCardPayment: KmmImageModel?
    )

    class PointRewardsInfoModel {
        var footer : String = ""
    }

    /**
     * The Greek default texts are shown only when they are not overwritten. The skins list starts
     * empty.
     */
    class RewardsMBInfoModel {
        var title : String = "Με κάθε παραγγελία σου κερδίζεις GB από την DORVOVIK!"
        var header : String = "Κατά την ολοκλήρωση της παραγγελίας σου διάλεξε το πακέτο \u039c\u03bfbile Internet που θέλεις και θα το έχεις αμέσως μετά την ολοκλήρωση της!"
        var skins: ArrayList<RewardsMBSkinsModel> = arrayListOf()
        var footer : String = "Η προσφορά είναι διαθέσιμη σε οποιοδήποτε από τα DORVOVIK κινητά που έχεις δηλώσει στην πλατφόρμα DORVOVIK id και αποδίδεται μόνο σε μία παραγγελία κάθε μέρα."
        var buttonTitle : String = "Παράγγειλε τώρα"
    }

    class RewardsMBSkinsModel {
        var logo : KmmImageModel? = null
        var segment : String = ""
        var segmentTitle : String = ""
        var title : String = ""
        var name : String = ""
        var header: String = ""
        var footer: String = ""
        var bestRewardIndicator: KmmImageModel? = null
        var informativeModalBanner: KmmImageModel? = null
        var packageSelectionTitle: String = ""
        var freeRewardsTitle: String = ""
    }

    class RewardsPartnersInfoModel {
        var title : String = "Κέρδισε δωροεπιταγές από τους μεγάλους μας συνεργάτες"
        var header : String = " Όσο περισσότερο χρησιμοποιείς το BOX, τόσο περισσότερο κερδίζεις! Έχουμε εξασφαλίσει για σένα δωροεπιταγές από τις κορυφαίες εταιρίες, εσύ διάλεξε ό,τι σου ταιριάζει."
    }

    class RewardsDYIModel {
        var image : KmmImageModel? = null
        var title : String = ""
        var description : String = ""
        var buttonTitle : String = ""
    }

    data class UserEventHistoryKeysModel (
        val rewardsModalTiers: List<KmmRewardsModalTier>? = null
    )

    class AppDownloadPointsInfoModel{
        var image : KmmImageModel?  = null
        /**
         * Starts with a fixed three-component color so the model has a color even before one is
         * assigned.
         */
        var color : ColorModel = ColorModel(255, 134, 0)
    }

    /**
     * The fees are held as strings, so any numeric parsing is left to the code that reads them.
     * The root's price calculation field uses the shared-module type rather than this class.
     */
    data class PriceCalculationInfo(
            val envFee: String,
            val deliveryFee : String,
            val serviceFee : String
    )

    data class AppSourceNames(
        val sourceApp: String? = null,
        val friendlyName: String? = null
    )

    /**
     * Pairs a character with its replacement and an optional typeface span. A null style means
     * that no span is attached.
     */
    class EventReplacingCharactersModel() {
        var character = ""
        var replacement = ""
        var style: CalligraphyTypefaceSpan? = null
    }

    data class WhatsNew(
        val title : String?,
        val image : KmmImageModel?,
        val description: String?,
        val buttonColor : String?,
        val targetVersion: String?
    )

    /**
     * The generic prompt stays null until it is set, while the targeted list starts empty.
     */
    class UpdatePromptModel() {
        var generic: UpdatePromptInfoModel? = null
        var targeted = arrayListOf<UpdatePromptInfoModel>()
    }

    /**
     * Defaults to a Greek prompt that does not force an update and has an empty app version, so an
     * instance can be shown before any values are assigned.
     */
    class UpdatePromptInfoModel {
        var title: String = "Box"
        var message: String = "Για να μπορείς να χρησιμοποιείς τις νέες δυνατότητες πρέπει να ενημερώσεις την εφαρμογή."
        var updateButtonTitle: String = "Ενημέρωση"
        var cancelButtonTitle: String = "Όχι τώρα"
        var forceUpdate: Boolean = false
        var appVersion: String = ""
    }
}
