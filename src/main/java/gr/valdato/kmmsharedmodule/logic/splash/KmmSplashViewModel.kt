/*
 * Drives the splash screen. On init it removes the old Realm database, clears view-model prefs,
 * opens both Realms and fetches the configuration, then loads the language pack and emits an event
 * carrying that config. A failed fetch shows a dialog whose actions are closure objects bound to
 * this view model. The host later calls startTheInitializer, whose closures report back through
 * the setters and updateCallsState. The home screen opens only once hasShops, initEnded and
 * hasProfile are all true, and reset clears them so the sequence can run again.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.communication.repositories.ConfigRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.logic.initializer.SplashServiceInitializer
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import gr.valdato.kmmsharedmodule.logic.singletons.GeneralSingleton
import gr.valdato.kmmsharedmodule.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.utils.minus
import gr.valdato.kmmsharedmodule.utils.toTimestamp
import gr.valdato.kmmsharedmodule.utils.base.DeleteRealmUtil
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import kotlinx.serialization.Serializable
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

class KmmSplashViewModel(
    override val prefs: Prefs?, override var coroutineContext: CoroutineContext,
) : KmmBaseViewModel<KmmSplashViewModel.Prefs, KmmSplashState, KmmSplashEvent>(), KmmSplashIntents {

    /**
     * Koin resolves these dependencies lazily, on their first use rather than at construction.
     */
    private val configRepository: ConfigRepository by inject()
    private val languageManager: KmmLanguageManager by inject()
    internal val generalSingleton: GeneralSingleton by inject()
    private val splashServiceInitializer: SplashServiceInitializer by inject()

    /**
     * Holds a default model until getTheConfig succeeds, so getTheLanguagePack called earlier
     * passes the default model's languages.
     */
    private var config = KmmConfigurationModel()
    /**
     * hasShops, initEnded and hasProfile together gate proceedToHome; none of them is persisted.
     */
    private var hasShops = false
    private var initEnded = false
    internal var hasProfile = false
    private var isUserLoggedIn = false

    /**
     * The lists start empty and are passed as they stand to OpenHomeScreen.
     */
    internal var banners: List<KmmPromoBannerModel> = mutableListOf()
    internal var contests: List<KmmContestModel> = mutableListOf()
    internal var contestParticipations: List<KmmContestParticipationModel> = mutableListOf()
    internal var promosCampaigns: List<PromoCampaignModel> = mutableListOf()
    internal var rewards: List<RewardModel> = mutableListOf()
    internal var availableCoupons: List<KmmCouponModel> = mutableListOf()

    /**
     * No-argument constructor that takes the stored splash prefs and runs tasks on the background
     * dispatcher.
     */
    constructor() : this(ViewModelPrefs.splashPrefs, backgroundDispatcher)

    override fun init() {
        initState(KmmSplashState(true))
        // Any exception from the database setup or the config fetch is logged as a non-fatal event
        // and then closes the screen.
        executeTaskSafe({
            initTheDB()
            // The saved available-coupons entry is dropped on every launch, before the config is
            // fetched.
            ISharedPrefsUtils.remove("USER_AVAILABLE_COUPONS")
            getTheConfig()
        }, { error ->
            FirebaseLogger.logNonFatalCustomEvent(
                "initiateTheDBAndData", error.stackTraceToString()
            )
            closeEvent()
        })
    }

    private fun initTheDB() {
        // The old database is deleted and prefs are cleared before either Realm is opened, so the
        // new instances do not start from leftover state.
        DeleteRealmUtil().deleteOldRealmDB()
        ViewModelPrefs.clear()
        RealmHelper.sharedInstance.getRealm()
        RealmHelper.sharedInstance.getEncryptedRealm()
    }

    internal suspend fun getTheConfig() {
        when (val getContestsResult = configRepository.getConfig()) {
            is KmmResult.Success -> {
                config = getContestsResult.data
                // When backupCommunication is null, an empty string is passed as the default
                // language JSON.
                languageManager.loadLanguageForConfiguration(
                    KmmLanguageManager.lastSavedLanguageCode,
                    config.languages,
                    KmmCommunication.backupCommunication?.defaultLanguageJson ?: ""
                )
                // The config travels with the event, so the UI can check for an update or downtime
                // without asking the view model again.
                sendEvent(KmmSplashEvent.CheckForUpdateOrDowntimeAndUpdateTheLocalAsset(config))

            }
            is KmmResult.Error -> {
                // A failed config fetch shows a dialog whose confirm action fetches the config
                // again and whose dismiss action closes the screen.
                handleError(
                    getContestsResult.error.setDialog(
                        onOK = KmmSplashViewModelGetTheConfigClosure3(this),
                        onDismiss = KmmSplashViewModelGetTheConfigClosure2(this)
                    )
                )
            }
        }
    }

    // Opens the home screen only after shops, profile and initialization have all completed
    internal fun proceedToHome() {
        ILogger.i(
            "SplashScreenActivityLog",
            "hasShops $hasShops initEnded $initEnded hasProfile $hasProfile"
        )
        FirebaseLogger.logEvent(
            "splash_proceed_to_home",
            Pair("initEnded", initEnded),
            Pair("hasShops", hasShops),
            Pair("hasProfile", hasProfile)
        )
        // Returns unless all three flags are true. For example, with hasShops and initEnded true
        // and hasProfile false, no event is sent; a later updateCallsState(null, true) sets
        // hasProfile and runs this check again, which then opens home.
        if (!hasShops || !initEnded || !hasProfile) return
        // Participations are sent only when there is at least one contest; otherwise an empty list
        // is sent.
        sendEvent(
            KmmSplashEvent.OpenHomeScreen(
                this.banners,
                this.contests,
                if (this.contests.isNotEmpty()) this.contestParticipations else mutableListOf(),
                this.promosCampaigns,
                this.rewards,
                this.availableCoupons
            )
        )
    }

    /**
     * The login flag is stored before the task starts, so the closure and later calls see the same
     * value.
     */
    fun checkNextAction(isUserLoggedIn: Boolean) {
        this.isUserLoggedIn = isUserLoggedIn
        executeTask(KmmSplashViewModelCheckNextActionClosure(isUserLoggedIn, this))
    }

    /**
     * Only the gating flags are cleared; the config and the home-screen lists keep their values.
     */
    fun reset() {
        hasShops = false
        initEnded = false
        hasProfile = false
    }

    /**
     * Reloads the language using whatever config the view model currently holds.
     */
    fun getTheLanguagePack() {
        executeTask {
            languageManager.loadLanguageForConfiguration(
                KmmLanguageManager.lastSavedLanguageCode,
                config.languages,
                KmmCommunication.backupCommunication?.defaultLanguageJson ?: ""
            )
        }
    }

    fun startTheInitializer(isUserLoggedIn: Boolean) {
        this.isUserLoggedIn = isUserLoggedIn
        executeTask {
            // The end date is five minutes before the current local time, converted to a
            // timestamp.
            val endDate = (currentLocalDateTime().minus(minutes = 5)).toTimestamp()
            // Each of the eight closures holds this view model. The coroutine context of the
            // running task is passed along so the initializer works within it.
            splashServiceInitializer.initialize(
                isUserLoggedIn,
                endDate,
                this@KmmSplashViewModel,
                it.coroutineContext,
                KmmSplashViewModelStartTheInitializerClosure1x1(this@KmmSplashViewModel),
                KmmSplashViewModelStartTheInitializerClosure1x2(this@KmmSplashViewModel),
                KmmSplashViewModelStartTheInitializerClosure1x3(this@KmmSplashViewModel),
                KmmSplashViewModelStartTheInitializerClosure1x4(this@KmmSplashViewModel),
                KmmSplashViewModelStartTheInitializerClosure1x5(this@KmmSplashViewModel),
                KmmSplashViewModelStartTheInitializerClosure1x6(this@KmmSplashViewModel),
                KmmSplashViewModelStartTheInitializerClosure1x7(this@KmmSplashViewModel),
                KmmSplashViewModelStartTheInitializerClosure1x8(this@KmmSplashViewModel)
            )
        }
    }

    /**
     * Gives the JVM method its own name so it does not clash with the generated setter of the
     * hasProfile property.
     */
    @JvmName("updateHasProfile")
    internal fun setHasProfile(hasProfile: Boolean) {
        this.hasProfile = hasProfile
    }

    /**
     * Unlike updateCallsState, this does not call proceedToHome, so the caller has to trigger that
     * check itself.
     */
    internal fun setInitEnded(initEnded: Boolean) {
        this.initEnded = initEnded
    }

    /**
     * A null argument leaves its flag unchanged. Every call then runs proceedToHome, which opens
     * home only when all flags are set.
     */
    override fun updateCallsState(hasShops: Boolean?, hasProfile: Boolean?) {
        if (hasShops != null)
            this.hasShops = hasShops
        if (hasProfile != null)
            this.hasProfile = hasProfile
        proceedToHome()
    }

    /**
     * Serializable prefs for this screen; clearing them nulls the shared splashPrefs slot rather
     * than resetting this instance.
     */
    @Serializable
    data class Prefs(
        private val userHasLoggedId: Boolean = false
    ) : BaseViewModelPrefs {
        override fun clear() {
            ViewModelPrefs.splashPrefs = null
        }
    }
}
