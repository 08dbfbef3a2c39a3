/*
 * Receives the outcome of the ID SDK sign-in flow. Cancel and error both end in
 * loginListener.cancelLogin(), after logging analytics events or a non-fatal issue respectively.
 * Success reads the stored token from the SDK's user service and hands it, along with the login
 * context, to LoginManager.didReceiveDorvovikIdLoginResponse.
 */
package gr.dorvovik.box.boxCode.helpers.login

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.helpers.LanguageSelectionHelper
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.flow.signin.SignInCallback
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.util.LanguageUtils
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository
import java.lang.ref.WeakReference

class LoginManagerStartLoginClosure(
    private val activity: BaseActivity,
    private val manager: LoginManager,
    private val activityRef: WeakReference<BaseActivity>?,
    private val isForSessionExpiration: Boolean,
    private val onSuccessfulLogin: (() -> Unit)?,
    private val userRepository: UserRepository,
    private val isFromOnBoarding: Boolean,
    private val isFromSplash: Boolean,
    private val loginListener: LoginManager.LoginListener
) : SignInCallback {

    override fun onCancel() {
        FirebaseUtilities.logEvent("CANCEL_LOGIN")
        FirebaseUtilities.logEvent("click_close_login")
        loginListener.cancelLogin()
    }

    override fun onError(error: Throwable, errorCode: String?) {
        DSQApplication.LogNonFatalIssue("Cancel login ID Callback: $errorCode", error)
        loginListener.cancelLogin()
    }

    override fun onSuccess(user: User, applicationLanguage: LanguageUtils.Languages) {
        // The strongly held activity is used only for the SDK lookups; the weak activityRef is
        // what gets forwarded to the manager.
        val serviceProvider = ServiceProvider.getInstance(activity)
        val loginResponse = serviceProvider?.userService()?.yoloToken
        if (loginResponse != null) {
            // The chosen language is saved only when the SDK reports that it handles language
            // changes; the manager call happens in either case.
            if (SignIn.getInstance(activity).sdkProvidesLanguageChange())
                LanguageSelectionHelper.saveDorvovikIDLanguageCode(applicationLanguage)

            manager.didReceiveDorvovikIdLoginResponse(
                loginResponse,
                activityRef,
                isForSessionExpiration,
                onSuccessfulLogin,
                userRepository,
                isFromOnBoarding,
                isFromSplash
            )
        } else {
            // A null ServiceProvider, user service or token all end up here, and the login ends as
            // cancelled.
            DSQApplication.LogNonFatalIssue("the loginResponse is null", Throwable())
            loginListener.cancelLogin()
        }
    }
}
