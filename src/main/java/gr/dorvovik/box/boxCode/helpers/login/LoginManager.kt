package gr.dorvovik.box.boxCode.helpers.login

import com.moengage.core.analytics.MoEAnalyticsHelper
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.GuestUserLoyaltyModelExt
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.OrderSettingsModelExt
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.UserSettingsModelExt
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.requestModels.InitiateSessionRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserAssetsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InitiateSessionResponse
import gr.dorvovik.box.boxCode.events.DorvovikIdLoginCompleted
import gr.dorvovik.box.boxCode.events.GetShopsFromServiceEvent
import gr.dorvovik.box.boxCode.events.SegmentInfoUpdatedEvent
import gr.dorvovik.box.boxCode.helpers.LanguageSelectionHelper
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.helpers.realm.executeSafeTransaction
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.models.enums.SegmentName
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.singletons.PromoSingleton
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.sanitisePhoneNumber
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.models.YoloToken
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Handles the login flow: DORVOVIK ID sign in, the box session initiation,
 * and the follow-up requests for the profile, segments and event history.
 * */
class LoginManager {

    // MARK: Internal state checks
    internal var didGetProfileFromBox = false
    /**
     * Set to true only inside setLowProbabilityCouponIfNeededFlag, which runs on every outcome of
     * the segments request (failure, unsuccessful response or success). Login therefore completes
     * even when the segments call fails.
     */
    private var didGetLowOrderProbabilityCouponIfNeeded = false
    internal var didGetHistoryEvents = false
    private var didInformSuccessfulLogin = false

    // MARK: Listener
    private var loginListener: LoginListener? = null

    /**
     * This method is responsible for ensuring the login flow has completed.
     * It checks the profile, segment and event history status and then triggers
     * the successfulLogin callback if everything is loaded.
     */
    internal fun informDelegateOrWaitForAllServices() {
        println("LoginManager: informDelegateOrWaitForAllServices()")
        // Success fires only once the profile, the low-probability-coupon step and the event
        // history have all set their flags. Each of these paths calls this method after setting
        // its own flag, so the order in which they finish does not matter. The address flag is
        // never part of this check.
        if (!didInformSuccessfulLogin && didGetProfileFromBox && didGetLowOrderProbabilityCouponIfNeeded && didGetHistoryEvents) {
            didInformSuccessfulLogin = true
            println("LoginManager: successful login!")
            loginListener?.successfulLogin()
        }
    }

    /**
     * This method should be hit from wherever requires the eventHistory
     * to ensure it's completed
     */
    fun eventHistoryDidReturn(): Boolean {
        return didGetHistoryEvents
    }

    /**
     * The user successfully logged in using DORVOVIK ID. Start the wave login flow.
     * @param loginResponse Response model object from DORVOVIK ID
     * @param activityRef Activity from which the login flow begins
     */
    internal fun didReceiveDorvovikIdLoginResponse(loginResponse: YoloToken, activityRef: WeakReference<BaseActivity>?, isForSessionExpiration: Boolean, onSuccessfulLogin: (() -> Unit)? = null, userRepository: UserRepository, isFromOnBoarding: Boolean, isFromSplash: Boolean) {
        val ticket = loginResponse.getTicket() ?: ""
        val userInfo = loginResponse.getUser()
        val guid = loginResponse.getGuid()
        // The ticket, the user info and the guid are all required before a session can be started.
        // If any of them is missing the login is cancelled rather than continued with partial
        // data.
        if (ticket.isEmpty() || userInfo == null || guid.isNullOrEmpty()) {
            DSQApplication.LogNonFatalIssue("Dorvovik Response Error ", Exception())
            FirebaseUtilities.logEvent("problematic_response")
            loginListener?.cancelLogin()
            return
        }
        val accessToken = loginResponse.getAccessToken()
        // The access token is checked on its own, after the guid has been accepted. A response
        // that has a ticket but no token still cancels the login before any user state is written.
        if (accessToken.isNullOrEmpty()) {
            DSQApplication.LogNonFatalIssue("Dorvovik Response Error ", Exception())
            FirebaseUtilities.logEvent("problematic_response")
            loginListener?.cancelLogin()
            return
        }
        // This is set only after both checks have passed. startLogin resets it to false, so it
        // reads true only for a response that passed those checks since the last login attempt.
        UserSingleton.sharedInstance.setDorvovikIdResponseReceived(true)
        FirebaseUtilities.loginUser(guid)
        // The activity may already be gone by the time the DORVOVIK ID callback arrives. Analytics
        // identification is skipped in that case, and the rest of the flow still runs.
        activityRef?.get()?.let { activity ->
            if (activity.isActive) {
                MoEAnalyticsHelper.setUniqueId(activity, guid)
                MoEAnalyticsHelper.setUserAttribute(activity, "installationId", loginResponse.getInstallationId()) // set installation id
            }
        }
        UserSingleton.sharedInstance.setUserInfo(userInfo)

        // Storing the token can throw either an Exception or an Error. Both are logged, and login
        // carries on without the stored token instead of being aborted.
        try {
            UserSingleton.sharedInstance.setDorvovikIdToken(loginResponse.getAccessToken())
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("DorvovikTokenSave Exception", e)
        } catch (e: Error) {
            DSQApplication.LogNonFatalIssue("DorvovikTokenSave Error", e)
        }

        FirebaseUtilities.logEvent("user_logged", Pair(FirebaseUtilities.ParameterNames.value, guid))
        val assets = getUserAssets(loginResponse)
        initiateSession(ticket, assets, activityRef, isForSessionExpiration, onSuccessfulLogin, userRepository, isFromOnBoarding, isFromSplash)
    }

    /**
     * Initiate a session with the Wave API.
     * @param ticket Ticket/callback from DORVOVIK ID response
     * @param assets Assets of the user, for their profile & address
     * @param activityRef Activity from which we begin the login flow
     */
    internal fun initiateSession(ticket: String, assets: ArrayList<String>, activityRef: WeakReference<BaseActivity>?, isForSessionExpiration: Boolean, onSuccessfulLogin: (() -> Unit)?, userRepository: UserRepository, isFromOnBoarding: Boolean, isFromSplash: Boolean) {
        val request = InitiateSessionRequest()
        request.ticket = ticket
        request.installationId = Singleton.sharedInstance.firebaseInstallationId
        Webservices.initiateSession(request, object : BaseCallback<InitiateSessionResponse, Throwable>() {
            override fun onFailure(error: Throwable?) {
                super.onFailure(error)
                // The retry closure captures the same arguments as this call, so a retry re-runs
                // initiateSession with the same ticket and assets.
                loginListener?.sessionInitializationFailed(ErrorWrapperModel(error), LoginManagerInitiateSessionOnFailureClosure1x1(this@LoginManager, ticket, assets, activityRef, isForSessionExpiration, onSuccessfulLogin, userRepository, isFromOnBoarding, isFromSplash))
            }

            override fun onResponse(response: InitiateSessionResponse?) {
                if (response?.error != null) {
                    loginListener?.sessionInitializationFailed(ErrorWrapperModel(response?.error), LoginManagerInitiateSessionOnResponseClosure1x1(this@LoginManager, ticket, assets, activityRef, isForSessionExpiration, onSuccessfulLogin, userRepository, isFromOnBoarding, isFromSplash))
                    return
                }

                val token = response?.token
                // This must be read before boxToken is overwritten below. It records whether a box
                // token already existed, which is passed on in DorvovikIdLoginCompleted.
                val previouslyLoggedInUser = isNotNullOrEmpty(UserSingleton.sharedInstance.getBoxToken())
                // An empty token leaves any earlier boxToken in place and is only logged. The flow
                // still marks the user as logged in.
                if (!token.isNullOrEmpty()) {
                    UserSingleton.sharedInstance.setBoxToken(token)
                } else {
                    DSQApplication.LogNonFatalIssue("Wave Token == null", Exception())
                }

                SharedPreferencesUtil.setUserLoggedIn(true)

                // check wave initiate session response
                if (isForSessionExpiration) {
                    // handling session expiration
                    onSuccessfulLogin?.invoke()
                } else {
                    // updating the Shops, if needed
                    EventBus.getDefault().post(GetShopsFromServiceEvent())

                    // notify that the DORVOVIK ID login completed, passing whether a box token existed before
                    EventBus.getDefault().post(DorvovikIdLoginCompleted(previouslyLoggedInUser))

                    // When starting from the splash screen, participations, addresses and the
                    // coupon list are not requested. Only the profile and the event history are
                    // fetched.
                    if (!isFromSplash) {
                        // getting the user participations
                        ContestsRepository.getUserParticipations(LoginManagerInitiateSessionOnResponseClosure1x2)
                    }

                    // now proceed with fetching the profile from wave
                    getProfileFromWave(assets, userRepository, isFromOnBoarding)

                    if (!isFromSplash) {
                        // proceed with fetching the addresses from dorvovik id
                        getAddressesFromDorvovikId(activityRef)

                        // fetch the available coupon list
                        if (!isFromOnBoarding) {
                            UserSingleton.getAvailableCouponsFromApi()
                        }

                    }

                    //get the account's event history
                    getEventHistory()
                }

                // The base callback is invoked only after all follow-up requests have been
                // dispatched. The early-return error path above skips it.
                super.onResponse(response)
            }
        })

    }

    // MARK: Wave Requests

    /**
     * Get the user profile from the Wave API and pass it to the given result callback
     */
    fun getBoxProfile(result: (GetUserResponse?, Boolean, ErrorWrapperModel?) -> Unit) {
        Webservices.getProfile(LoginManagerGetBoxProfileClosure(result))
    }

    /**
     *  Get the user profile information from the Wave API
     */
    private fun getProfileFromWave(assets: ArrayList<String>, userRepository: UserRepository, isFromOnBoarding: Boolean) {
        // Without a logged-in user there is no profile to fetch. The flag is marked as done right
        // away so that the completion check is not blocked.
        if (!UserSingleton.sharedInstance.userHasLoggedId()) {
            didGetProfileFromBox = true
            informDelegateOrWaitForAllServices() // check if all requests have completed
            return
        }
        println("LoginManager: getProfileFromWave()")
        // The flag is reset before the request so that an earlier login's true value cannot
        // satisfy the completion check too early.
        didGetProfileFromBox = false
        didGetLowOrderProbabilityCouponIfNeeded = false
        getBoxProfile(LoginManagerGetProfileFromWaveClosure(isFromOnBoarding, userRepository, this, assets))
    }

    /**
     * Get the user segments from the Wave API
     * When this request is completed, the low probability coupon flag is set.
     */
    internal fun getUserSegments(assets: ArrayList<String>) {
        // The user's msisdn is appended to the asset list if it is not already there. Note that
        // this mutates the caller's list, which is the same list passed through initiateSession.
        if (UserSingleton.sharedInstance.userMsisdn.length > 0) {
            if (!assets.contains(UserSingleton.sharedInstance.userMsisdn)) {
                assets.add(UserSingleton.sharedInstance.userMsisdn)
            }
        }
        Webservices.getSegmentInfo(assets, object : BaseCallback<GetUserAssetsResponse, Throwable>() {
            override fun onFailure(error: Throwable?) {
                setLowProbabilityCouponIfNeededFlag()
            }

            override fun onResponse(response: GetUserAssetsResponse) {
                if (!response.isSuccessful) {
                    setLowProbabilityCouponIfNeededFlag()
                    return
                }
                // save the asset info for the user
                UserSingleton.sharedInstance.setUserAssetInfo(response.assetsInfo)
                if (response.segments != null) {
                    UserSingleton.sharedInstance.setSegments(response.segments)
                }

                if (response.mainDorvovikAssetSegment != null) {
                    UserSingleton.sharedInstance.mainDorvovikAssetSegment = response.mainDorvovikAssetSegment
                }

                // checking the low order probability segment for the user
                setLowProbabilityCouponIfNeededFlag()
            }
        })
    }

    /**
     *  Get the user address information associated with this account
     */
    private fun getAddressesFromDorvovikId( activityRef: WeakReference<BaseActivity>? ) {
        println("LoginManager: getAddressesFromDorvovikId()")
        // This flag is tracked but is not checked in informDelegateOrWaitForAllServices.
        didGetAddressesFromDorvovikId = false
        AddressManager.sharedInstance.getAddresses(Repository.RepositoryType.Remote, activityRef) {
            didGetAddressesFromDorvovikId = true ;
            informDelegateOrWaitForAllServices()
        }
    }

    private var didGetAddressesFromDorvovikId = false

    /**
     * Method used to call the eventHistory endpoint
     */
    private fun getEventHistory() {
        // The event-history request runs on the IO thread. Whether it succeeds or fails, the
        // completion step is posted to the UI thread, so history never blocks login.
        didGetHistoryEvents = false
        didInformSuccessfulLogin = false
        runOnIOThread {
            when (val networkResultResponse = Webservices.getEventHistory()) {
                is NetworkResult.Success -> UserSingleton.sharedInstance.setEventHistory(networkResultResponse.data.eventHistory)
                is NetworkResult.Error -> Unit
            }
            runOnUIThread(LoginManagerGetEventHistoryClosure1x1(this@LoginManager)) // Trigger the delegate information on the UI thread
        }
    }

    // MARK: Helpers

    /**
     * Returns the list of user asset information
     */
    private fun getUserAssets(response: YoloToken): ArrayList<String> {
        val contracts =  ServiceProvider.getInstance(DSQApplication.context).userService().yoloToken.contracts
        val assets = ArrayList<String>()
        // The force unwrap throws if the stored token has no contracts. Duplicate and empty asset
        // values are skipped.
        contracts!!.forEach {
            if (!assets.contains(it.assetValue)) {
                if (!(it.assetValue).isNullOrEmpty()) {
                    assets.add(it.assetValue)
                }
            }
        }
        // The comparison uses sanitised numbers, so a username such as a Greek mobile written in a
        // different format from a contract asset is not added twice. The unsanitised assets
        // themselves are kept as they are.
        val sanitisedAssets = contracts.map { sanitisePhoneNumber(it.assetValue) }
        val ussssss = response.getUser()?.username.let { sanitisePhoneNumber(it) }
        if (!StringUtils.isNullOrEmpty(ussssss) && isGreekMobile(ussssss)  && !sanitisedAssets.contains(ussssss)) {
            assets.add(ussssss)
        }
        return assets
    }

    private fun isGreekMobile(msisdn: String) : Boolean = KmmLocalizationManager.isGreekMobile(msisdn, true)

    var dorvovikIdDeepLinkURL: String? = null

    /**
     * Starts the login flow: sets up the DORVOVIK ID SignIn object and starts its login flow.
     * @param loginListener A listener to get called from the result of the login flow inside the LoginManager
     * @param activityRef The activity from where we begin the login flow.
     * @param isForSessionExpiration A boolean flag used to show if this login process is for a user relogging due to session expiration
     * @param onSuccessfulLogin A callback invoked upon successful login
     */
    fun startLogin(
        automaticLoginEnabled: Boolean,
        loginListener: LoginListener,
        activityRef: WeakReference<BaseActivity>?,
        isForSessionExpiration: Boolean = false,
        onSuccessfulLogin: (() -> Unit)? = null,
        userRepository: UserRepository,
        isFromOnBoarding: Boolean = false,
    ) {
        this.loginListener = loginListener
        val activity = activityRef?.get()
        // This is true whenever the current activity is a SplashScreenActivity. When that activity
        // is no longer active the flow returns without calling cancelLogin, unlike the generic
        // check below.
        val splashActivity = activity as? SplashScreenActivity != null
        if (splashActivity && activity?.isActive.orFalse().not()) {
            FirebaseUtilities.logEvent("splash_activity_ended")
            DSQApplication.LogNonFatalIssue( "LoginManager: Splash Activity has ended", Error())
            return
        }

        // Make sure we have an active activity reference (not null and not recreating)
        if (activity == null || activity.isActive.not()) {
            loginListener.cancelLogin()
            FirebaseUtilities.logEvent("activity_ended_logout")
            DSQApplication.LogNonFatalIssue("Cancel login: ActivityRef was " + "null or not running \nNullCheck: ${activity == null}\n"+ "isActive: ${activity?.isActive}", Error())
            return
        }

        SignIn.getInstance(activity).deactivateActivationSupport()

        // This is cleared before the SDK starts, so the flag only reflects a response received
        // during this attempt.
        UserSingleton.sharedInstance.setDorvovikIdResponseReceived(false)

        // use login dorvovik id deep link ur associated from deep link
        if (!dorvovikIdDeepLinkURL.isNullOrEmpty()) {
            // The deep link is consumed once. It is cleared after being handed to the SDK so that
            // later logins do not reuse it.
            SignIn.getInstance(activity).setDeepLinkURL(dorvovikIdDeepLinkURL)
            dorvovikIdDeepLinkURL = null
        }


        // apply the app's language to the dorvovik id sdk
        val lastSavedLanguage = LanguageSelectionHelper.getLanguageForDorvovikID()
        Timber.tag("SplashScreenActivityLog").i("lastSavedLanguage $lastSavedLanguage");
        SignIn.getInstance(activity).setNewSDKLanguageFromApp(lastSavedLanguage);

        //start dorvovik id login flow
        SignIn.getInstance(activity).start(true, LoginManagerStartLoginClosure(activity, this, activityRef, isForSessionExpiration, onSuccessfulLogin, userRepository, isFromOnBoarding, splashActivity, loginListener))
    }

    /**
     * Method used to logout a user.
     */
    fun logout(listener: RequestCallback<Void>? = null, activityRef: WeakReference<BaseActivity>?, onFinish: (() -> Unit)?) {
        val context = DSQApplication.context
        if (context == null) {
            onFinish?.invoke()
            return
        }
        val userService = ServiceProvider.getInstance(context).userService()
        // The SDK logout runs only when a DORVOVIK ID token exists. Local state is cleared in
        // either case.
        if (userService != null && userService.yoloToken != null) {
            SignIn.getInstance(context).logout(LoginManagerLogoutClosure(listener))
        }

        runOnIOThread {
            userDidLogout()
            // onFinish runs on the UI thread only after the local cleanup has finished.
            runOnUIThread(LoginManagerLogoutClosure2x1(activityRef, onFinish))
        }
    }

    /**
     * Fetches the low probability coupon when the user has that segment, then marks this step as done.
     */
    private fun setLowProbabilityCouponIfNeededFlag() {
        if (UserSingleton.sharedInstance.hasLowProbabilitySegment()) {
            UserSingleton.getLowProbabilityCouponFromService {
                didGetLowOrderProbabilityCouponIfNeeded = true
                informDelegateOrWaitForAllServices() // check if all requests have completed
            }
        } else {
            didGetLowOrderProbabilityCouponIfNeeded = true;
            informDelegateOrWaitForAllServices() // check if all requests have completed
        }
        // SegmentInfoUpdatedEvent is posted on every path, even before the low-probability coupon
        // request returns.
        EventBus.getDefault().post(SegmentInfoUpdatedEvent())
    }

    /**
     * Called when the user logs out. Clears any necessary variables/states.
     */
    private suspend fun userDidLogout() {
        UserSingleton.reset()
        SharedPreferencesUtil.setUserLoggedIn(false)
        // Clearing all shared prefs also wipes the what's-new flag, so it is saved again as false
        // right after.
        ISharedPrefsUtils.clearAll()
        ISharedPrefsUtils.save("ONBOARDING_WHATS_NEW_DISPLAYED", false)
        UserSingleton.reset()
        AddressManager.reset()
        LoyaltySingleton.reset()
        PromoSingleton.reset()
        Singleton.reset()
        ShopsSingleton.reset()
        OrderOptionsSingleton.reset()
        OrderPreferencesSingleton.reset()
        GuestUserLoyaltyModelExt.deleteAll()
        SharedPreferencesUtil.deleteUserData()
        ContestsRepository.clearRepository()

        UserSettingsModelExt.deleteSettings()
        //reset order's last order timestamp
        OrderSettingsModelExt.updateLastOrdersTimestamp(0L)

        with(RealmHelper.sharedInstance.getRealm()){
            try {
                executeSafeTransaction(LoginManagerUserDidLogoutClosure2x1)
            } catch (t: Exception) {
                DSQApplication.LogNonFatalIssue(
                    "useRealm",
                    t
                )
                // Realm failures are logged and then rethrown. The encrypted realm cleanup below
                // does not run if the plain realm transaction fails.
                throw t
            }
        }

        with(RealmHelper.sharedInstance.getEncryptedRealm()){
            try{
                executeSafeTransaction(LoginManagerUserDidLogoutClosure3x1)
            }
            catch(t : Exception){
            DSQApplication.LogNonFatalIssue("useEncryptedRealm", t)
            throw t
            }
        }
    }

    /**
     * Returns the string to be displayed as the welcome message after a successful login.
     */
    fun getDorvovikIdWelcomeText(): String {
        val name = UserSingleton.sharedInstance.userInfo?.firstName
        return if (name.isNullOrEmpty()) {
            "${getStringRes(MR.strings.welcome)}"
        } else {
            // For example, the output is "<welcome> <vocative name>!". The name is converted to
            // its vocative form.
            String.format("%s %s!", getStringRes(MR.strings.welcome), StringUtils.getVocativeName(name))
        }
    }

    // MARK: Segments

    private var loginPromptForSegmentHasBeenDisplayed = false

    /**
     * Returns whether or not the LoginPromptAlertWithSegment should be displayed.
     */
    fun shouldPresentLoginPromptAlert(): Boolean {
        if (loginPromptForSegmentHasBeenDisplayed) {
            return false
        }
        // This returns true only on its first call for the shared instance. Every later call
        // returns false.
        loginPromptForSegmentHasBeenDisplayed = true
        return true
    }

    /**
     * Returns the title for the LoginPromptAlertWithSegment to be displayed.
     */
    fun getTitleForLoginPromptAlertWithSegment(activityRef: WeakReference<BaseActivity>): String {
        val activity = activityRef.get() ?: return ""
        return getStringRes(MR.strings.guest_user_login_prompt_with_segment_title)
    }

    /**
     * Returns the message for the LoginPromptAlertWithSegment to be displayed.
     */
    fun getMessageForLoginPromptAlertWithSegment(activityRef: WeakReference<BaseActivity>, segment: String?): String {
        val activity = activityRef.get() ?: return ""
        // A trailing space is added to a non-empty segment name so that it reads correctly inside
        // the format string. An empty name adds nothing.
        val segmentName = SegmentName.getUserFriendlySegmentName(SegmentName.getSegment(segment ?: "")).let {
            if (it.isNotEmpty()) "$it "
            else it
        }
        val defaultMessage = getStringRes(MR.strings.guest_user_login_prompt_with_segment, segmentName, segmentName)
        // When the source app has no name, the default message is used. Otherwise the message
        // includes the app name.
        val appName = Singleton.sharedInstance.getAppSourceName(OrderPreferencesSingleton.sharedInstance.sourceApp.getOrEmpty()) ?: return defaultMessage
        return getStringRes(MR.strings.guest_user_login_prompt_with_segment_friendly_name, segmentName, appName, segmentName)
    }


    interface LoginListener {

        /**
         * Login completed successfully. The profile, segment and event history requests have returned.
         * */
        fun successfulLogin()

        /**
         * Found an initiateSession error.
         * @param error Describes the error that occurred
         * @param onRetry Callback used to retry.
         */
        fun sessionInitializationFailed(error: ErrorWrapperModel, onRetry: () -> Unit)

        /**
         * Something did not go as planned (ie. activity ref is null) so let's reset the login overlay and give control back to the user to click whatever they want.
         * */
        fun cancelLogin()
    }

    companion object {
        /**
         * Returns an instance of the LoginManager
         */
        val sharedInstance = LoginManager()

        // called as LoginManager.getSharedInstance()
        @JvmName("sharedInstanceOf")
        fun getSharedInstance(): LoginManager = sharedInstance
    }

}
