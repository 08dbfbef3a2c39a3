/*
 * Holds the app's configuration model in memory, backed by a JSON copy in shared preferences, and
 * exposes many of its settings with fallbacks. update() stores a new model, initialises in-app
 * rating from it and saves it as JSON. getConfiguration() returns the in-memory model or, when
 * that is null, parses the stored JSON and caches the result. The derived getters read through
 * getConfiguration(), so they still work after a restart if update() ran earlier. The companion
 * object keeps one shared instance, and reset() replaces it with a fresh one that reloads from
 * storage on first access.
 */
package gr.dorvovik.box.boxCode.singletons

import android.content.Context
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmEkeInfoModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmResourceModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmWhatsNew
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.base.JsonUtils
import gr.renvarix.inapprating.sdk.InAppRating
import kotlinx.serialization.decodeFromString
import timber.log.Timber

class Singleton {
    /**
     * Reading this property returns only the in-memory value and never loads from storage, unlike
     * getConfiguration(). Only update() and getConfiguration() assign it.
     */
    var configuration: KmmConfigurationModel? = null
        @JvmName("configurationOrNull") get
        private set


    private fun getBafV2() = getConfiguration()?.referral?.bafV2

    val bafDetails: KmmSingleBannerSectionModel? get() = getConfiguration()?.singleBannerSectionV2
    /**
     * Each legal-document link falls back to an empty string when the configuration, the document
     * or its link is missing.
     */
    val privacyDocuments get() = getLegalDocuments()?.privacy?.link.orEmpty()
    val termsDocuments get() = getLegalDocuments()?.terms?.link.orEmpty()

    val marketingTermsDocuments get() = getLegalDocuments()?.marketingTerms?.link.orEmpty()
    val fAQUrl get() = getConfiguration()?.faqs?.link.orEmpty()

    val dynamicLinkTextContent get() = getBafV2()?.dynamicLinkTextContent
    val transparencyReport get() = getLegalDocuments()?.transparencyReport?.link.orEmpty()

    val policyAgainstMisuse get() = getLegalDocuments()?.policyAgainstMisuse?.link.orEmpty()

    val complaintHandlingPolicy get() = getLegalDocuments()?.complaintHandlingPolicy?.link.orEmpty()

    val obligationsTowardsCharter get() =
        getLegalDocuments()?.obligationsTowardsCharter?.link.orEmpty()

    /**
     * Falls back to a new empty list, so callers never get null.
     */
    val eventReplacingCharactersModel get() =
        getConfiguration()?.eventReplacingCharactersModel ?: arrayListOf()

    /**
     * Returns the friendly name of the first entry whose sourceApp matches, or null when nothing
     * matches or no configuration is loaded.
     */
    fun getAppSourceName(sourceApp: String) = getConfiguration()?.appSourceNames?.firstOrNull {
        it.sourceApp == sourceApp
    }?.friendlyName

    val accessibilityStatement get() =
        getLegalDocuments()?.accessibilityStatement?.link.orEmpty()

    val postalServicesProvision get() =
        getLegalDocuments()?.postalServicesProvision?.link.orEmpty()

    /**
     * Uses the built-in three-page model only when the configuration or its onBoardingModel is
     * absent.
     */
    fun getOnBoardingData() = getConfiguration()?.onBoardingModel ?: getDefaultOnBoardingModel()


    // Prefers the skin for the segment, then the skin with an empty segment, then a default built from the MB texts
    fun getMbHeaderSkinData(segment: String): KmmConfigurationModel.RewardsMBSkinsModel? {
        // The fallback is built on every call, even when a skin matches. Because it is non-null,
        // this method never actually returns null.
        val default = KmmConfigurationModel.RewardsMBSkinsModel().apply {
            title = getConfiguration()?.rewards?.mb?.title
            header =
                getConfiguration()?.rewards?.mb?.header
            footer =
                getConfiguration()?.rewards?.mb?.footer
        }

        return getConfiguration()?.rewards?.mb?.skins?.firstOrNull {
            it.segment == segment
        } ?: getConfiguration()?.rewards?.mb?.skins?.firstOrNull {
            it.segment.isEmpty()
        } ?: default
    }

    private fun getLegalDocuments() = getConfiguration()?.legalDocuments


    var notificationAlert: NotificationAlert? = null

    /**
     * Builds a default onboarding model with skipOnBoarding false and one page per index from
     * ONBOARDING_STARTING_PAGE to ONBOARDING_ENDING_PAGE.
     */
    private fun getDefaultOnBoardingModel(): KmmConfigurationModel.OnBoardingModel {
        val onBoardingModel = KmmConfigurationModel.OnBoardingModel()
        // Page i uses texts[i - 1], so the page range must not exceed the size of this list or
        // indexing throws.
        val texts = arrayListOf(

            getStringRes(MR.strings.the_delivery_that_always_earns_you_points_in_every_store_dish),
            getStringRes(MR.strings.redeem_points_for_gb_discounts),
            getStringRes(MR.strings.food_or_shopping_anything_you_want_in_more_than_stores)

        )
        onBoardingModel.apply {
            this.skipOnBoarding = false
        }
        for (i in ONBOARDING_STARTING_PAGE..ONBOARDING_ENDING_PAGE) {
            KmmConfigurationModel.OnBoardingPageModel().also { pageModel ->
                pageModel.defaultImage = KmmImageModel().apply {
                    this.baseUrl = "https://cdn.example/box/onBoarding/"
                    // Page 2, for example, gets the light image "whats_new_page_2" and the dark
                    // image "whats_new_page_2_dark".
                    this.name = "whats_new_page_$i"
                    this.fileExtension = "png"
                }
                pageModel.defaultDarkImage = KmmImageModel().apply {
                    this.baseUrl = "https://cdn.example/box/onBoarding/"
                    this.name = "whats_new_page_${i}_dark"
                    this.fileExtension = "png"
                }
                pageModel.position = i
                pageModel.text = KmmResourceModel(texts[i - 1], "strings")
                pageModel.position = i
                onBoardingModel.pages.add(pageModel)
            }
        }
        return onBoardingModel
    }

    val whatsNew: KmmWhatsNew? get() = getConfiguration()?.whatsNew

    val bankLoyaltyInfoList: ArrayList<KmmBankLoyaltyInfo> get() =
        ArrayList(getConfiguration()?.bankLoyaltyInfo ?: arrayListOf())

    /**
     * Hard-coded fallbacks apply whenever the configuration or the field is missing: 5000, 25, 0.8
     * and 15L here, and 3 for cartSuggestionThreshold.
     */
    val bannersAutoScrollInterval get() = getConfiguration()?.bannersAutoScrollIntervalInMillis ?: 5000
    val maxBrandsNo get() = getConfiguration()?.maxBrandsNo ?: 25
    val secondaryCuisineWeightForSorting get() =
        getConfiguration()?.shops?.weightForSecondaryCuisineSorting ?: 0.8
    val ekeDonationData: KmmEkeInfoModel? get() = getConfiguration()?.ekeInfo
    val shopSearchResultLimit get() = getConfiguration()?.shopSearch?.resultLimit
    val liveTrackingTimeInterval get() = getConfiguration()?.liveTrackingTimeInterval ?: 15L

    val bafChallengeBenefit get() = getConfiguration()?.referral?.bafV2?.challengeBenefitText?.string.getOrEmpty()

    val dynamicLinkTextContentTitle get() = getBafV2()?.dynamicLinkTextContent?.title?.string.getOrEmpty()

    val dynamicLinkTextContentDescription get() = getBafV2()?.dynamicLinkTextContent?.description?.string.getOrEmpty()

    val dynamicLinkTextContentRateDescription get() = getBafV2()?.dynamicLinkTextContent?.rateDescription?.string.getOrEmpty()

    val mainViewPollingSeconds get() = getConfiguration()?.mainViewPollingSeconds
    fun isEnableCashForTakeAway() = getConfiguration()?.enableCashForTakeAway ?: false

    val cartSuggestionThreshold get() = getConfiguration()?.cartSuggestionThreshold ?: 3

    fun shouldShowDiscoverShopsWithBGImage() = getConfiguration()?.shouldShowDiscoverShopsWithBGImage ?: false

    // Lazily restores the configuration stored by update()
    fun getConfiguration(): KmmConfigurationModel? {
        // On a cache miss, storedConfig!! throws when nothing is stored, and any parse error is
        // caught. In both cases configuration stays null, so each later call tries to load from
        // storage again.
        return this.configuration ?: try {
            val storedConfig =
                SharedPreferencesUtil.loadSharedPreference(CONFIGURATION_RESPONSE_KEY)
            val parsedConfig: KmmConfigurationModel? = try {
                gr.dorvovik.box.boxCode.utils.JsonUtils.convertToDesiredObject(storedConfig!!, KmmConfigurationModel::class.java) as KmmConfigurationModel?
            } catch (e: Exception) {
                println(e)
                null
            }
            this.configuration = parsedConfig
            parsedConfig
        } catch (e: Exception) {
            Timber.e(e); null
        }
    }

    fun getTutorialsGifs(context: Context): KmmConfigurationModel.TutorialGifs? {
        // Chooses the dark or light tutorial set according to the app's current dark-mode state.
        return if (DarkModeUtils.isAppInDarkMode(context)) {
            getConfiguration()?.rewards?.tutorialGifsDark
        } else getConfiguration()?.rewards?.tutorialGifsLight
    }

    /**
     * Passing null clears only the in-memory copy. The stored JSON is kept, so the next
     * getConfiguration() call restores the previous configuration.
     */
    fun update(response: KmmConfigurationModel?) {
        this.configuration = response
        response?.let {
            initInAppRating(it)
            // Saving happens after the in-memory update, so reads in this process see the new
            // model even if serialisation fails.
            SharedPreferencesUtil.saveSharedPreference(
                gr.dorvovik.box.boxCode.utils.JsonUtils.convertJsonObjectToString(response), CONFIGURATION_RESPONSE_KEY
            )
        }
    }


    private fun initInAppRating(response: KmmConfigurationModel) {
        val alertOccurrences = calculateAlertOccurrences(response.happyPathsTimePeriodInMonths)
        // The second argument is the negation of happyPathsEnabled.
        InAppRating.init(
            alertOccurrences, !(response.happyPathsEnabled)
        )
    }

    /**
     * Uses integer division, so 3 gives 4, 5 gives 2 and 13 gives 0. Zero or a negative value
     * returns 1 instead of dividing.
     */
    fun calculateAlertOccurrences(intervalMonths: Int): Int {
        if (intervalMonths <= 0) {
            return 1
        }
        return 12 / intervalMonths
    }

    var firebaseSessionId: String? = null
    var firebaseInstallationId: String = ""

    companion object {
        // called as Singleton.getSharedInstance()
        @JvmName("sharedInstanceOf")
        fun getSharedInstance(): Singleton = sharedInstance

        /**
         * Replacing this field does not update references that callers took earlier, and those
         * still point to the old instance.
         */
        var sharedInstance: Singleton = Singleton()

        /**
         * Discards in-memory state such as notificationAlert and the firebase ids but leaves the
         * stored configuration in preferences.
         */
        fun reset() {
            sharedInstance = Singleton()
        }

        private const val ONBOARDING_STARTING_PAGE = 1
        private const val ONBOARDING_ENDING_PAGE = 3
        private const val CONFIGURATION_RESPONSE_KEY = "configurationResponse"
    }
}
