/*
 * Drives app startup from the shared splash view model's events. A received configuration is
 * stored, the splash asset is downloaded and the locale is forced. It then goes through
 * DowntimeLib's update or downtime check, whose callbacks call checkNextAction so the view model
 * can pick guest, Dorvovik ID login, what's-new or home. Login and onboarding results end in
 * onProfileReceived and prepareTheDataForHome, which starts the initializer and resolves an
 * address, automatically or through SelectAddressActivity, before shops are fetched. When
 * OpenHomeScreen arrives, cookie consent is checked, deep links are parsed and
 * BottomNavigationActivity replaces this screen. Shared state lives in UserSingleton,
 * AddressManager, Singleton and the view model.
 */
package gr.dorvovik.box.boxCode.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.addresses.AddressActivityModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressActivity
import gr.dorvovik.box.boxCode.activities.onboarding.OnboardingActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.cookiesConsent.CookiesConsentManager
import gr.dorvovik.box.boxCode.cookiesConsent.CookiesConsentManagerDelegate
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackingDataPolicyModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.UserSettingsModelExt
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.mapToSDKModel
import gr.dorvovik.box.boxCode.events.DorvovikIdLoginCompleted
import gr.dorvovik.box.boxCode.events.RestartTheAppLanguage
import gr.dorvovik.box.boxCode.exception.GeneralException
import gr.dorvovik.box.boxCode.helpers.NotificationsManager
import gr.dorvovik.box.boxCode.helpers.SplashAssetHelper
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.helpers.login.LoginManager.LoginListener
import gr.dorvovik.box.boxCode.helpers.runOnDefaultWithResInMain
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.restartApp
import gr.dorvovik.box.databinding.ActivitySplashScreenBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiUpdateDowntimeInfoResponse
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkManager
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel
import gr.valdato.kmmsharedmodule.logic.splash.KmmSplashEvent
import gr.valdato.kmmsharedmodule.logic.splash.KmmSplashState
import gr.valdato.kmmsharedmodule.logic.splash.KmmSplashViewModel
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import gr.valdato.sdk.DowntimeLib
import gr.valdato.sdk.callbacks.DowntimeModalListener
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Also serves as the LoginListener handed to LoginManager in startDorvovikIDLogin, so
 * successfulLogin and cancelLogin are called back on this activity.
 */
@SuppressLint("CustomSplashScreen")
class SplashScreenActivity :
    BaseViewModelActivity<KmmSplashViewModel, KmmSplashState, KmmSplashEvent, ActivitySplashScreenBinding>(
        true,
        false,
    ),
    LoginListener {

    // Delegates
    public override val viewModel: KmmSplashViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SplashScreenActivitySpecialInlinedInjectDefaultClosure(this, null, null)
    )

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. DowntimeLib receives it in init, and the update flow's
     * result codes come back to this callback.
     */
    private val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        when (result.resultCode) {
            // An accepted update lets startup continue with the current login state.
            Activity.RESULT_OK -> {
                DowntimeLib.getInstance().onAccepted()
                viewModel.checkNextAction(UserSingleton.sharedInstance.userHasLoggedId())
            }
            // On cancel, control goes back to DowntimeLib with a fresh listener whose onContinue
            // resumes startup through checkNextAction.
            Activity.RESULT_CANCELED -> {
                DowntimeLib.getInstance().onCancelSelected(
                    weakReference = WeakReference(this),
                    callback = getUpdateListener()
                )
            }
            RESULT_IN_APP_UPDATE_FAILED -> {
                // The current thread's stack is copied onto the exception before it is reported as
                // non-fatal. Any failure while building the report is only logged, so execution
                // still reaches the continuation below.
                try {
                    val stackTrace = Thread.currentThread().stackTrace
                    val exception = GeneralException("Details: ACTIVITY_RESULT_IN_APP_UPDATE_FAILED")
                    exception.stackTrace = stackTrace.toList().toTypedArray()
                    DSQApplication.LogNonFatalIssue("ACTIVITY_RESULT_IN_APP_UPDATE_FAILED", exception)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                // A failed update does not block startup; the flow continues as if the update had
                // been accepted.
                viewModel.checkNextAction(UserSingleton.sharedInstance.userHasLoggedId())
            }
        }
    }

    /**
     * The screen reacts only through onTriggerEvent, so state updates are ignored.
     */
    override fun onUpdateState(state: KmmSplashState) {}

    override fun getViewBinding(): ActivitySplashScreenBinding {
        return ActivitySplashScreenBinding.inflate(layoutInflater)
    }

    /**
     * Called by EventBus when a DorvovikIdLoginCompleted event is posted. The IO closure runs for
     * every event, but home data is prepared, as logged in, only when wasPreviousLoggIn is true.
     */
    @Subscribe
    fun onDorvovikIdLoginEvent(event: DorvovikIdLoginCompleted) {
        Timber.tag("SplashScreenActivityLog").d("onDorvovikIdLoginEvent()")
        this@SplashScreenActivity.runOnIOThread(SplashScreenActivityOnDorvovikIdLoginEventClosure())
        if(event.wasPreviousLoggIn)
            prepareTheDataForHome(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, with a transparent navigation bar styled
        // dark or light to match the app's dark mode.
        enableEdgeToEdge(navigationBarStyle = if (DarkModeUtils.isAppInDarkMode(this)) {
            SystemBarStyle.dark(Color.TRANSPARENT)
        } else {
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        })

        super.onCreate(savedInstanceState)
        makeTransparentStatusBar()
        FirebaseUtilities.logEvent("splash_presented")
        checkForDorvovikIdDeepLink(intent)
    }

    @Subscribe
    fun onRestartTheAppLanguage(event: RestartTheAppLanguage) {
        Timber.tag("SplashScreenActivityLog").d("onRestartTheAppLanguage()")
        // After onboarding, the language pack is downloaded and startup continues. Any other
        // language restart resets the view model and runs init again from the start.
        if (event.isFromOnBoarding) {
            // Proceed to download the correct language.
            viewModel.getTheLanguagePack()
            // and continue with the next action
            viewModel.checkNextAction(UserSingleton.sharedInstance.userHasLoggedId())
        } else {
            // Reset the view model and restart the initializing
            viewModel.reset()
            viewModel.init()
        }
    }

    /**
     * Each splash event maps to one step of the startup flow. Several branches end in
     * prepareTheDataForHome, which leads to address and shop loading.
     */
    override fun onTriggerEvent(event: KmmSplashEvent) {
        Timber.tag("SplashScreenActivityLog").i(("onTriggerEvent -> ${event::class.simpleName}"))
        when (event) {
            is KmmSplashEvent.ProceedAsGuest -> {
                prepareTheDataForHome(false)
            }

            is KmmSplashEvent.ProceedToDorvovikLogin -> {
                // With a logged-in user, the login is re-run through LoginManager. Otherwise the
                // profile call is marked done and the user continues as a guest.
                if (UserSingleton.sharedInstance.userHasLoggedId()) {
                    startDorvovikIDLogin()
                } else {
                    onProfileReceived()
                    prepareTheDataForHome(false)
                }
            }
            is KmmSplashEvent.OpenHomeScreen -> {
                // The closure runs off the main thread. Only after its result is delivered on the
                // main thread does the consent check start, which in turn leads to goToHome.
                this@SplashScreenActivity.runOnDefaultWithResInMain(
                    block = SplashScreenActivityOnTriggerEventClosure(event),
                    onResult = {
                        displayTrackingData()
                    }
                )
            }

            is KmmSplashEvent.OpenWhatsNew -> {
                // This intent's data URI is forwarded so a deep link survives onboarding.
                // RESULT_OK continues to home with the current login state, and any other result
                // finishes the splash.
                val whatsNewIntent = Intent(this@SplashScreenActivity, OnboardingActivity::class.java)
                whatsNewIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                whatsNewIntent.data = intent.data
                launchActivity(whatsNewIntent) { result ->
                    when (result.resultCode) {
                        Activity.RESULT_OK -> {
                            onProfileReceived()
                            prepareTheDataForHome(UserSingleton.sharedInstance.userHasLoggedId())
                        }
                        else -> {
                            finish()
                        }
                    }
                }
            }

            is KmmSplashEvent.CheckForUpdateOrDowntimeAndUpdateTheLocalAsset -> {
                // The configuration is stored before anything else so later readers, such as
                // initProfileVM's language lookup, see it.
                Singleton.sharedInstance.update(event.config)

                // The asset download and first-launch stamp run on the IO thread without being
                // awaited; forceLocale and the downtime check below start right away.
                this.runOnIOThread(
                    block = {
                        SplashAssetHelper.downloadToLocal(
                            this@SplashScreenActivity,
                            event.config.splashAsset
                        )

                        if (UserSettingsModelExt.getUserSettings().firstLaunchTimeStamp == 0L) {
                            UserSettingsModelExt.setFirstLaunchTimestamp()
                        }
                    }
                )

                forceLocale()
                checkConfigurationResponseForDowntime(event.config.downtimeLibModel)
            }
        }
    }

    override fun cancelLogin() {
        // A logged-in user is logged out first and the app restarts in the logout callback; a
        // guest restarts immediately.
        val userHasLoggedIn = UserSingleton.sharedInstance.userHasLoggedId()
        if (userHasLoggedIn) {
            LoginManager.sharedInstance.logout(activityRef = WeakReference(this@SplashScreenActivity)) {
                restartApp(this@SplashScreenActivity)
            }
        } else {
            restartApp(this)
        }
    }

    override fun startDorvovikIDLogin() {
        Timber.tag("SplashScreenActivityLog").i(("startDorvovikIDLogin"))
        // Automatic login is enabled, and this activity receives the results as listener while
        // being held only weakly.
        LoginManager.sharedInstance.startLogin(
            automaticLoginEnabled = true,
            loginListener = this,
            activityRef = WeakReference(this),
            userRepository = userRepository
        )
    }

    override fun successfulLogin() {
        Timber.tag("SplashScreenActivityLog").i(("successfulLogin"))
        // When MSISDN verification is required, LoginOtpActivity runs in login-flow mode.
        // RESULT_OK marks the profile received and code 1101 cancels the login. Any other result
        // does nothing here.
        if (UserSingleton.sharedInstance.requiresMSISDNVerification) {
            val intent = Intent(this, LoginOtpActivity::class.java)
            intent.putExtra("IS_LOGIN_FLOW", true)
            launchActivity(intent) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    onProfileReceived()
                } else if (result.resultCode == 1101) {
                    cancelLogin()
                }
            }
        } else {
            onProfileReceived()
        }
    }

    /**
     * DowntimeLib is initialised again for each configuration; a null config passes a null model.
     * downTimeLib then reports through a listener whose onContinue resumes startup.
     */
    private fun checkConfigurationResponseForDowntime(config: ApiUpdateDowntimeInfoResponse?) {
        DowntimeLib.init(
            weakReference = WeakReference(this),
            updateOrDowntimeModel = config?.mapToSDKModel(),
            appName = getStringRes(MR.strings.app_name_label),
            packageName = packageName,
            appVersion = KmmCommunication.environment.version,
            appHandling = false,
            updateLauncher = updateLauncher
        )

        DowntimeLib.getInstance().downTimeLib(
            weakReference = WeakReference(this),
            callback = getUpdateListener()
        )
    }

    /**
     * A non-empty "DEEP_LINK" string extra takes priority and goes to the shared KMM parser.
     * Otherwise the whole intent is handed to DeepLinkManager.
     */
    private fun checkDeepLinks() {
        Timber.tag("SplashScreenActivityLog").i(("checkDeepLinks()"))

        val externalDeepLink = intent?.getStringExtra("DEEP_LINK")
        if (externalDeepLink.isNotNullOrEmpty()) {
            KmmDeepLinkManager.sharedInstance.parseDeepLink(externalDeepLink.orEmpty())
        } else {
            DeepLinkManager.sharedInstance.parseDeepLink(
                intent = intent,
                contextWeak = WeakReference(this@SplashScreenActivity),
                completionBlock = SplashScreenActivityCheckDeepLinksClosure
            )
        }
    }

    /**
     * goToHome runs only once the consent manager calls onFinish; the returned policy model is not
     * used here.
     */
    private fun displayTrackingData() {
        CookiesConsentManager.sharedInstance.checkCookieConsent(
            WeakReference(this@SplashScreenActivity),
            object : CookiesConsentManagerDelegate {
                override fun onFinish(trackingDataPolicyModel: TrackingDataPolicyModel) {
                    goToHome()
                }
            }
        )
    }

    /**
     * Applies the last saved language code to the resources configuration so strings resolved
     * afterwards follow the app language rather than the device's.
     */
    private fun forceLocale() {
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.setLocale(Locale(KmmLanguageManager.lastSavedLanguageCode))
        resources.updateConfiguration(configuration, displayMetrics)
    }

    /**
     * AddressManager resolves location, the address list and an automatic selection. A selected
     * address goes straight to shop loading with retry 0, and none opens SelectAddressActivity.
     */
    private fun getAddressAndShops() {
        currentTimeStamp()
        Timber.tag("SplashScreenActivityLog").d("prepareDataForHomePresentation()")
        AddressManager.sharedInstance.getCurrentLocationAndAddressesListAndSelectAddressAutomatically(
            this@SplashScreenActivity
        ) { automaticallySelectedAddress: UserAddressModel? ->
            Timber.tag("SplashScreenActivityLog")
                .d("automaticallySelectedAddress: ${automaticallySelectedAddress == null}")
            if (automaticallySelectedAddress != null) {
                getShopsForSelectedAddress(currentTimeStamp())
            } else {
                val selectAddressIntent = Intent(this@SplashScreenActivity, SelectAddressActivity::class.java)
                // Signed-in users with saved addresses and a completed Dorvovik ID response pick
                // from their list; users allowed to see home set a temporary location; otherwise
                // only the mode extras below are sent.
                if (UserSingleton.sharedInstance.userHasLoggedId()
                    && AddressManager.sharedInstance.getAllNonTemporaryAddresses().isNotEmpty()
                    && UserSingleton.sharedInstance.didReceiveDorvovikIdResponse()
                ) {
                    Timber.tag("SplashScreenActivityLog")
                        .d("prepareForHome: > presentFragmentToSelectAddress()")
                    selectAddressIntent.putExtra("GetLocationModeEnum", GetLocationModeEnum.SelectFromList)
                } else if (UserSingleton.sharedInstance.shouldUserSeeHomeScreen()) {
                    Timber.tag("SplashScreenActivityLog")
                        .d("prepareForHome: > present GetLocation Fragment")
                    selectAddressIntent.putExtra(
                        "GetLocationModeEnum",
                        GetLocationModeEnum.SetTemporaryLocationDuringOnboarding
                    )
                }
                // Choose mode and mandatory selection are sent in every branch, so the picker
                // cannot be skipped. Its result is handled by the closure below.
                selectAddressIntent.putExtra("AddressActivityModeEnum", AddressActivityModeEnum.Choose)
                selectAddressIntent.putExtra("SelectionIsMandatoryExtra", true)
                launchActivity(
                    selectAddressIntent,
                    SplashScreenActivityGetAddressAndShopsClosure1x1(this@SplashScreenActivity)
                )
            }
        }
    }

    /**
     * retry values 0, 1 and 2 make an attempt; at 3 it gives up and reports the calls as done, so
     * startup can continue without shops. With no selected address it falls back to
     * getAddressAndShops, which calls back here with retry reset to its default.
     */
    internal fun getShopsForSelectedAddress(timestamp: Long, retry: Int = 0) {
        // Gives up after the third retry and marks the calls as done
        if (retry > 2) {
            Timber.tag("SplashScreenActivityLog").d("getShopsForSelectedAddress: retry > 2")
            viewModel.updateCallsState(true)
            return
        }
        val selectedAddress = AddressManager.sharedInstance.selectedAddress
        if (selectedAddress == null) {
            Timber.tag("SplashScreenActivityLog").d("getShopsForSelectedAddress: NO ADDRESS SELECTED!")
            getAddressAndShops()
            return
        }
        Timber.tag("SplashScreenActivityLog").d("ShopRepository getShopsForSelectedAddress")
        this.runOnIOThread(SplashScreenActivityGetShopsForSelectedAddressClosure(selectedAddress, this, retry, timestamp))
    }

    /**
     * Each call builds a new listener. Only onContinue affects the flow; onCloseView just prints.
     */
    private fun getUpdateListener() = object : DowntimeModalListener {
        override fun onCloseView() {
            print("Close View")
        }

        override fun onContinue() {
            viewModel.checkNextAction(UserSingleton.sharedInstance.userHasLoggedId())
        }
    }

    /**
     * Deep links are parsed before home is launched. CLEAR_TOP removes activities above an
     * existing home instance.
     */
    private fun goToHome() {
        LoyaltySingleton.sharedInstance.resetTimestamp()
        val homeIntent = Intent(this, BottomNavigationActivity::class.java)
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        checkDeepLinks()
        // If preparing or launching home throws, it is reported as non-fatal and the splash stays
        // open.
        try {
            initProfileVM()
            startActivity(homeIntent)
            finish()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("goToHome", e)
        }
    }

    /**
     * Fills the profile prefs read by the profile view model. The name joins first and last name
     * with a space, with missing parts empty: firstName "A" and lastName null give "A ".
     */
    private fun initProfileVM() {
        val userInfo = UserSingleton.sharedInstance.userInfo
        val fullName = if (userInfo != null) {
            "${userInfo.firstName.orEmpty()} ${userInfo.lastName.orEmpty()}"
        } else {
            ""
        }
        val lastSavedLanguageCode = KmmLanguageManager.lastSavedLanguageCode
        // The friendly name of the saved language code, or empty when no configured language
        // matches. The count below falls back to 1 when the configuration is null.
        val languageName = ArrayList(Singleton.sharedInstance.configuration?.languages.orEmpty())
            .firstOrNull { it.languageCode == lastSavedLanguageCode }
            ?.friendlyName
            .orEmpty()
        ViewModelPrefs.profilePrefs = KmmProfileViewModel.Prefs(
            UserSingleton.sharedInstance.userHasLoggedId(),
            fullName,
            NotificationsManager.sharedInstance.getUnreadCount(),
            languageName,
            Singleton.sharedInstance.configuration?.languages?.size ?: 1
        )
    }

    /**
     * Marks the profile call as done in the view model, then fetches the notifications inbox with
     * the flag set to true.
     */
    private fun onProfileReceived() {
        viewModel.updateCallsState(hasProfile = true)
        NotificationsManager.sharedInstance.getInbox(true, SplashScreenActivityOnProfileReceivedClosure)
    }

    /**
     * The initializer is started with the login state first, then the address lookup begins, which
     * leads to shop loading.
     */
    private fun prepareTheDataForHome(isUserLoggedIn: Boolean) {
        viewModel.startTheInitializer(isUserLoggedIn)
        getAddressAndShops()
    }

    companion object
}
