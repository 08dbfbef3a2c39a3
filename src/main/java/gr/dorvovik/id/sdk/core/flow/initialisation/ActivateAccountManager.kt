/*
 * Runs account activation as a process-wide singleton. start marks the flow active and wraps the
 * caller's SignInCallback in an ActivationCallback. It then opens InitialisationActivity as a
 * modal, with an optional prefilled code. If activation reports a login failure, the flow is
 * marked inactive and the username is kept. Control then passes to SignIn with the same login
 * model, orientation and cancel flag. The instance also owns an SSEService, created alongside it,
 * and LoginSingleton state gates its connect and disconnect.
 */
package gr.dorvovik.id.sdk.core.flow.initialisation

import android.app.Activity
import android.content.Context
import android.content.Intent

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.enumeration.DorvovikIdHostOrientationType
import gr.dorvovik.id.sdk.core.flow.BaseFlowManager
import gr.dorvovik.id.sdk.core.flow.LoginSingleton
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.flow.signin.SignInCallback
import gr.dorvovik.id.sdk.core.models.LoginInfoModel
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.service.SSEService
import gr.dorvovik.id.sdk.core.util.LanguageUtils
import gr.dorvovik.id.sdk.core.util.LanguageUtils.Languages
import gr.dorvovik.id.sdk.ui.flow.initialisation.InitialisationActivity

import timber.log.Timber

class ActivateAccountManager private constructor(
    context: Context,
    language: Languages? = null,
) : BaseFlowManager(context, language, true) {
    var username: String? = null
    private var signInCallback: SignInCallback? = null
    var activationCallback: ActivationCallback? = null
    var cancelable: Boolean = false
    var internalActivationFlow = false
    var loginModel: LoginInfoModel? = null
    lateinit var sseService: SSEService
    var signInText: String? = null


    private fun setCallbacks(signInCallback: SignInCallback) {
        this.signInCallback = signInCallback
        // Cancel reaches the caller only for external starts. An internal run, begun through the
        // private start, drops it.
        activationCallback = object : ActivationCallback {
            override fun onCancel() {
                if(!internalActivationFlow){
                    signInCallback.onCancel()
                }
            }

            override fun onError(error: Throwable?, errorCode: String?) {
                signInCallback.onError(error, errorCode)
            }

            // A failed login is not reported as an error. It falls back to the normal SignIn flow
            // with that username.
            override fun onLoginFailure(username: String?) {
                startNormalFlow(username)
            }

            override fun onSuccess(user: User?, applicationLanguage: Languages?) {
                signInCallback.onSuccess(user, applicationLanguage)
            }
        }
    }

    private fun startNormalFlow(username: String?) {
        // Deactivating comes first because getPrefilledUsername only returns the stored username
        // while isFlowActive is false.
        setActive(false)
        this.username = username
        SignIn.getInstance(context?.get()).loginModel = loginModel
        SignIn.getInstance(context?.get()).start(orientationType, cancelable, signInCallback)

    }

    /**
     * Points the service at the current context, then returns early if LoginSingleton says to
     * close. An existing sse connection is torn down before connectToSSEInit and connectToSSE open
     * a new one. sseService must already be set, and both factory paths set it.
     */
    fun connectToSSE() {
        if(context != null){
            sseService.context = context?.get()
        }
        if(LoginSingleton.getInstance().shouldClose()) {
            Timber.d("sse switch is off")
            return
        }
        if (sseService.sse != null) {
            Timber.d("sse is not null")
            disconnectFromSSE()
        }

        sseService.connectToSSEInit()
            sseService.connectToSSE()

    }

    /**
     * The service call is skipped unless LoginSingleton reports a connection.
     */
    fun disconnectFromSSE() {
            if(LoginSingleton.getInstance().isSseConnected()) {
                sseService.disconnectFromSSE()
            }
    }


    /**
     * Orientation is overwritten only when one is passed. The context is cast to Activity for the
     * slide transition, so it must be one. With no context the flow is still marked active, but
     * nothing opens.
     */
    fun start(code: String? = null, signInCallback: SignInCallback, orientationType: DorvovikIdHostOrientationType? = null, cancelable: Boolean) {
        setCallbacks(signInCallback)
        this.cancelable = cancelable
        orientationType?.let { this.orientationType = it }
        setActive(true)
        context?.get()?.let { ctx ->
            Intent(ctx, InitialisationActivity::class.java).apply {
                putExtra(PREFILLED_CODE, code)
                putExtra("IS_MODAL", true)

                ctx.startActivity(
                    this)
            }

            setTransitions(
                ctx as Activity,
                R.anim.slide_in_up,
                R.anim.slide_out_up
            )
        }
    }

    /**
     * Copies the login model, callback, orientation and cancel flag from the SignIn singleton, so
     * activation reports back to whoever SignIn was serving. It also flags the run as internal.
     */
    private fun start() {
        internalActivationFlow = true
        loginModel = SignIn.getInstance(context?.get()).loginModel
        val signInCallback = SignIn.getInstance(context?.get()).signInCallback
        val orientationType = SignIn.getInstance(context?.get()).orientationType
        start(
            null,
            signInCallback,
            orientationType,
            SignIn.getInstance(context?.get()).isCancelable
        )
    }
    companion object {
        const val PREFILLED_CODE = "PREFILLED_CODE"
        const val SUPPORTS_MULTIPLE_LANGUAGES = "SUPPORTS_MULTIPLE_LANGUAGES"
        @Volatile
        private var sharedInstance: ActivateAccountManager? = null
        /**
         * Only the first call creates the instance, its SSEService and its login model. Later
         * calls only update the SDK language and ignore context and loginModel.
         */
        @Synchronized
        fun getInstance(
            context: Context,
            language: Languages? = null,
            loginModel: LoginInfoModel? = null
        ): ActivateAccountManager {
            if (sharedInstance == null) {
                sharedInstance = ActivateAccountManager(context, language)
                sharedInstance!!.sseService = SSEService(sharedInstance!!.systemService, sharedInstance!!.sdkConfiguration)
                sharedInstance!!.loginModel = loginModel
            } else {
                sharedInstance!!.setNewSDKLanguageFromApp(language)
            }
            return sharedInstance!!
        }

        @Synchronized
        fun getInstance(): ActivateAccountManager? {
            if (sharedInstance == null) return null
            return sharedInstance
        }

        /**
         * Returns null while activation is in progress, so a username is handed out only after the
         * flow has been deactivated.
         */
        fun getPrefilledUsername(): String? {
            return if (getInstance() != null && getInstance()?.isFlowActive() == false) {
                getInstance()?.username
            } else null
        }

        fun clearPrefilledUserName() {
            getInstance()?.username = null
        }

        @Synchronized
        fun startFlowInternally(context: Context) {
            // Acts only when the host package name starts with the SDK's own prefix. Otherwise the
            // call does nothing.
            if (context.packageName.startsWith("gr.dorvovik.id.sdk")) {
                if (sharedInstance == null) {
                    sharedInstance =
                        ActivateAccountManager(context, LanguageUtils.selectedLanguage)
                    sharedInstance!!.sseService = SSEService(sharedInstance!!.systemService, sharedInstance!!.sdkConfiguration)
                }
                sharedInstance!!.start()
            }
        }
    }
}
