/*
 * Runs the splash screen's startup: it prepares local storage, fetches the remote configuration,
 * loads the language pack, and then waits for the startup calls before opening the home screen.
 * init wipes old storage and prefs, opens both realms, then requests the config; success sends
 * CheckForUpdateOrDowntime and an error goes to handleError with a dialog attached.
 * startTheInitializer hands this view model and a set of closure objects to
 * SplashServiceInitializer. Loaded data lands in the internal lists and flags, and proceedToHome
 * sends OpenHomeScreen only when hasShops, hasProfile and initEnded are all true.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.base.communication.repositories.ConfigRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.db.RealmHelper
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardModel
import gr.valdato.kmmsharedmodule.base.logic.initializer.SplashServiceInitializer
import gr.valdato.kmmsharedmodule.base.logic.language.KmmLanguageManager
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.DeleteRealmUtil
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.ILogger
import gr.valdato.kmmsharedmodule.base.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.base.utils.minus
import gr.valdato.kmmsharedmodule.base.utils.toTimestamp

import kotlin.coroutines.CoroutineContext

import kotlinx.serialization.Serializable

import org.koin.core.component.inject

/**
 * Both constructor arguments have defaults, the shared splash prefs and the background dispatcher,
 * so a caller can supply its own prefs or context instead.
 */
class KmmSplashViewModel constructor(
    prefs: Prefs? = ViewModelPrefs.splashPrefs,
    coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<KmmSplashViewModel.Prefs, KmmSplashState, KmmSplashEvent>(),
    KmmSplashIntents {

    /**
     * The same context is passed on as the dispatcher for SplashServiceInitializer, so the
     * initializer's work runs where this view model's tasks run.
     */
    override var coroutineContext: CoroutineContext = coroutineContext

    private val configRepository: ConfigRepository by inject()
    private val languageManager: KmmLanguageManager by inject()
    private val splashServiceInitializer: SplashServiceInitializer by inject()
    /**
     * Written by both startTheInitializer and checkNextAction, so it holds the value from
     * whichever of them ran last.
     */
    private var isUserLoggedIn = false

    override var prefs: Prefs? = prefs

    /**
     * Holds defaults until getTheConfig succeeds; getTheLanguagePack reads its languages, so
     * calling that earlier works with the default model.
     */
    private var config = KmmConfigurationModel()
    /**
     * These lists are filled from outside this class and sent by proceedToHome exactly as they
     * stand at that moment.
     */
    internal var banners = arrayListOf<KmmPromoBannerModel>()
    internal var contests = arrayListOf<KmmContestModel>()
    internal var contestParticipations = arrayListOf<KmmContestParticipationModel>()
    internal var promosCampaigns = arrayListOf<PromoCampaignModel>()
    internal var rewards = arrayListOf<RewardModel>()
    internal var availableCoupons = arrayListOf<KmmCouponModel>()

    /**
     * The three flags together gate navigation to home; reset clears them but leaves the lists and
     * config untouched.
     */
    internal var hasShops = false
    internal var hasProfile = false
    internal var initEnded = false

    @Serializable
    data class Prefs(val userHasLoggedId: Boolean = false) : BaseViewModelPrefs {
        override fun clear() {
            ViewModelPrefs.splashPrefs = null
        }
    }

    override fun init() {
        // The initial state is set before any work starts. An exception from either step is logged
        // as a non-fatal event and closes the screen, while a config error returned as
        // KmmResult.Error takes the dialog path in getTheConfig instead.
        initState(KmmSplashState(true))
        executeTaskSafe(
            task = {
                initTheDB()
                getTheConfig()
            },
            onError = {
                FirebaseLogger.logNonFatalCustomEvent("initiateTheDBAndData", it.stackTraceToString())
                closeEvent()
            }
        )
    }

    override fun reset() {
        hasProfile = false
        hasShops = false
        initEnded = false
    }

    override fun startTheInitializer(isUserLoggedIn: Boolean) {
        this.isUserLoggedIn = isUserLoggedIn
        executeTask {
            // Each closure object receives this view model, so the initializer's callbacks can
            // write back into its lists and flags.
            splashServiceInitializer.initialize(
                isUserLoggedIn = isUserLoggedIn,
                minimumDateForTransactions = currentLocalDateTime().minus(0, 0, 5).toTimestamp(),
                viewModel = this@KmmSplashViewModel,
                dispatcher = coroutineContext,
                getTheCurrentProfile = KmmSplashViewModelStartTheInitializerClosure1x1(this@KmmSplashViewModel),
                getTheShops = KmmSplashViewModelStartTheInitializerClosure1x2(this@KmmSplashViewModel),
                getUserTransaction = KmmSplashViewModelStartTheInitializerClosure1x3(this@KmmSplashViewModel),
                getTheCurrentCoupons = KmmSplashViewModelStartTheInitializerClosure1x4(this@KmmSplashViewModel),
                getTheContests = KmmSplashViewModelStartTheInitializerClosure1x5(this@KmmSplashViewModel),
                getOfFlowUnreadNotificationCounter = KmmSplashViewModelStartTheInitializerClosure1x6(this@KmmSplashViewModel),
                getStaff = KmmSplashViewModelStartTheInitializerClosure1x7(this@KmmSplashViewModel)
            )

        }
    }

    override fun updateCallsState(hasShops: Boolean?, hasProfile: Boolean?) {
        // A null argument leaves that flag as it was; for example updateCallsState(true, null)
        // sets only hasShops, and then proceedToHome checks the full gate again.
        hasShops?.let { this.hasShops = it }
        hasProfile?.let { this.hasProfile = it }
        proceedToHome()
    }

    override fun checkNextAction(isUserLoggedIn: Boolean) {
        this.isUserLoggedIn = isUserLoggedIn
        // The navigation decision lives in the closure object, which receives the login flag and
        // this view model.
        executeTask(KmmSplashViewModelCheckNextActionClosure(isUserLoggedIn, this))
    }

    private fun initTheDB() {
        // Old storage is deleted and all prefs are cleared before either realm is touched, so
        // stale data is gone before the realms are opened.
        DeleteRealmUtil().deleteOldRealmDB()
        ViewModelPrefs.clear()
        // Both realm properties are read and their values discarded, so only what their getters do
        // on access matters here.
        RealmHelper.sharedInstance.realm
        RealmHelper.sharedInstance.encryptedRealm
    }

    internal suspend fun getTheConfig() {
        when (val result = configRepository.getConfig()) {
            is KmmResult.Success -> {
                config = result.data
                // The language is loaded before the update/downtime event is sent, using the last
                // saved code and an empty string when there is no backup communication.
                languageManager.loadLanguageForConfiguration(
                    KmmLanguageManager.getLastSavedLanguageCode(),
                    config.languages,
                    KmmCommunication.backupCommunication?.defaultLanguageJson ?: ""
                )
                sendEvent(KmmSplashEvent.CheckForUpdateOrDowntime(config))
            }

            is KmmResult.Error -> {
                // The dialog's OK and dismiss actions are closure objects bound to this view
                // model.
                val error =
                    result.error.setDialog(
                        onOK = KmmSplashViewModelGetTheConfigClosure3(this),
                        onDismiss = KmmSplashViewModelGetTheConfigClosure2(this)
                    )
                handleError(error)
            }
        }
    }

    override fun getTheLanguagePack() {
        // This repeats the load done in getTheConfig on a separate task, using whatever config is
        // current.
        executeTask {
            languageManager.loadLanguageForConfiguration(
                KmmLanguageManager.getLastSavedLanguageCode(),
                config.languages,
                KmmCommunication.backupCommunication?.defaultLanguageJson ?: ""
            )
        }
    }

    // Opens the home screen only once shops, profile and initialization have all completed
    internal fun proceedToHome() {
        ILogger.i("SplashScreenActivityLogs", "hasShops $hasShops initEnded $initEnded hasProfile $hasProfile")
        if (hasShops && initEnded && hasProfile) {
            // Participations are sent only when there are contests; for example, with no contests
            // and three participations, an empty list is sent.
            val participations =
                if (contests.isNotEmpty()) contestParticipations
                else arrayListOf()
            // Every call that finds all three flags true sends this event again.
            sendEvent(
                event = KmmSplashEvent.OpenHomeScreen(
                    banners = banners,
                    contests = contests,
                    contestParticipations = participations,
                    promosCampaigns = promosCampaigns,
                    rewards = rewards,
                    coupons = availableCoupons
                )
            )
        }
    }
}
