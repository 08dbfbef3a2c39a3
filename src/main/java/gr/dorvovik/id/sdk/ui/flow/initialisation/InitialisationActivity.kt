/*
 * Runs an account-activation flow on screen, from entering an activation code to returning a
 * signed-in token to the host. A validated code response decides the route: when verification is
 * required, a validation message is sent to the contact and the entered PIN is checked; otherwise
 * the confirmation screen opens directly. A password step then calls validateData, whose returned
 * otp is exchanged through finishLogin for a YoloToken. The token is stored, optional follow-up
 * services run, and the result goes to the host. The mutable fields carry data from one step to
 * the next, so the listener calls must arrive in that order, and every outcome is reported through
 * the ActivationCallback captured in onCreate.
 */
package gr.dorvovik.id.sdk.ui.flow.initialisation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.RestClient
import gr.dorvovik.id.sdk.core.adapter.WebServices
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.LoginSingleton
import gr.dorvovik.id.sdk.core.flow.initialisation.ActivateAccountManager
import gr.dorvovik.id.sdk.core.flow.initialisation.ActivationCallback
import gr.dorvovik.id.sdk.core.flow.signin.ServiceStatusCallback
import gr.dorvovik.id.sdk.core.models.ActivateCodeResponse
import gr.dorvovik.id.sdk.core.models.ActivationInitDataResponse
import gr.dorvovik.id.sdk.core.models.GetServicesModel
import gr.dorvovik.id.sdk.core.models.SessionInfo
import gr.dorvovik.id.sdk.core.models.ValidationMessage
import gr.dorvovik.id.sdk.core.models.YoloToken
import gr.dorvovik.id.sdk.core.service.SystemService
import gr.dorvovik.id.sdk.core.util.FinalizeLoginServicesHelper
import gr.dorvovik.id.sdk.core.util.HelperServiceProvider
import gr.dorvovik.id.sdk.core.util.LanguageUtils
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.base.addFragmentAsModal
import gr.dorvovik.id.sdk.ui.base.addFragmentAsPopUp
import gr.dorvovik.id.sdk.ui.base.popBackStack
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPFragment
import gr.dorvovik.id.sdk.ui.component.initialisation.InitialisationListener
import gr.dorvovik.id.sdk.ui.flow.register.PostRegisterFragment
import gr.dorvovik.id.sdk.ui.util.DialogUtils
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil

/**
 * Acts as the listener for its own fragments and registers itself for back-stack changes, so all
 * screen transitions and network results pass through this one activity.
 */
class InitialisationActivity : BaseActivity(), InitialisationListener, FragmentManager.OnBackStackChangedListener {

    //region global variables
    var otp: String? = null
    /**
     * Set together with name only by onContinueForPassword; onPasswordSet refuses to send a
     * request while either is still null.
     */
    var surname: String? = null
    var name: String? = null

    /**
     * Copied from the code response and required to be non-null before a validation message is
     * sent.
     */
    var verificationType: String? = null

    /**
     * Stays null unless the PIN step succeeded, so validateData receives null on the route without
     * verification.
     */
    var xAuthToken: String? = null
    /**
     * Stored after a successful code check; onPasswordSet sends activateCodeData.state as its
     * code, not this field.
     */
    var code: String? = null
    /**
     * Assigned only when verify, username and guid are all non-null, so later steps can expect
     * guid and username once this is set.
     */
    var activateCodeData: ActivateCodeResponse? = null
    //endregion

    //region callbacks
    private var signInCallback: ActivationCallback? = null
    //endregion

    //region onCreate override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_initialisation)

        // Without this registration onBackStackChanged never runs and focus would not move to the
        // newest fragment.
        supportFragmentManager.addOnBackStackChangedListener(this);

        // Read once here; if the manager instance is null, no outcome of this flow reaches the
        // host.
        val activationCallback = ActivateAccountManager.getInstance()?.activationCallback
        this.signInCallback = activationCallback

        // The extra may be absent, in which case null is handed to the code fragment.
        val prefilledCode = intent.getStringExtra("PREFILLED_CODE")

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, AddCodeInitialisationFragment.newInstance(prefilledCode))
            .commit()
    }
    //endregion

    //region listener callbacks
    override fun onSendCode(code: String, fragment: KotlinBaseFragment) {
        this.showLoading()

        // Example: a response with verify = false but a null guid is treated as a failure and
        // shows the wrong-code dialog.
        WebServices.validateActivationCode(code, object : RequestCallback<ActivateCodeResponse> {
            override fun onSuccess(data: ActivateCodeResponse?) {
                this@InitialisationActivity.hideLoading()

                val verify = data?.verification?.verify
                if (verify != null && data?.userInfo?.username != null && data?.userInfo?.guid != null) {
                    this@InitialisationActivity.code = code
                    this@InitialisationActivity.activateCodeData = data
                    this@InitialisationActivity.handleCodeResponse()
                } else {
                    // Calls this anonymous callback's own onError, so incomplete data and network
                    // failures end in the same dialog.
                    onError(RequestFailedException(RequestFailedException.Reason.GENERIC_ERROR))
                }
            }

            override fun onError(error: RequestFailedException) {
                this@InitialisationActivity.hideLoading()

                // The error's details are ignored; every failure of this request shows the same
                // wrong-code text.
                DialogUtils.showMessageOneOption(
                    this@InitialisationActivity.getString(R.string.authentication_wrong_code_title),
                    this@InitialisationActivity.getString(R.string.authentication_wrong_code_message),
                    this@InitialisationActivity.getString(R.string.try_again),
                    this@InitialisationActivity,
                    null,
                    null
                )

            }
        })
    }

    override fun onResendCodeClick() {
        this.addFragmentAsModal(AddDorvovikIdFragment.newInstance(), "AddDorvovikId")
    }

    override fun onSendOTP(contact: String, code: String) {
        this.showLoading()

        // The contact and PIN entered in the OTP screen are checked here; the token returned on
        // success is kept for validateData.
        WebServices.validatePin("PIN", contact, code, object : RequestCallback<ValidationMessage> {
            override fun onSuccess(data: ValidationMessage?) {
                this@InitialisationActivity.hideLoading()

                this@InitialisationActivity.xAuthToken = data?.token
                // Falls back to the contact that received the PIN when the code response has no
                // username.
                val username = this@InitialisationActivity.activateCodeData?.userInfo?.username ?: contact
                val firstName = this@InitialisationActivity.activateCodeData?.userInfo?.firstname
                val lastname = this@InitialisationActivity.activateCodeData?.userInfo?.lastname
                // Passing true makes onContinueForConfirmation pop the OTP screen before the
                // confirmation screen is added.
                this@InitialisationActivity.onContinueForConfirmation(username, firstName, lastname , true)
            }

            override fun onError(error: RequestFailedException) {
                this@InitialisationActivity.hideLoading()

                this@InitialisationActivity.showOTPError(error)
            }
        })
    }

    override fun onContinueForPassword(dorvovikId: String, name: String, surname: String) {
        this.name = name
        this.surname = surname
        this.addFragmentAsPopUp(SetPasswordFragment.newInstance(dorvovikId), "SetPassword")
    }

    override fun onPasswordSet(password: String) {
        // The response state is what validateData receives as its code argument.
        val code = this.activateCodeData?.state
        val guid = this.activateCodeData?.userInfo?.guid
        val name = this.name
        val surname = this.surname

        // Any missing value ends in a generic error and no request is sent.
        if (code != null && guid != null && name != null && surname != null) {
            showLoading()
            WebServices.validateData(
                code,
                xAuthToken,
                guid,
                name,
                surname,
                password,
                object: RequestCallback<ActivationInitDataResponse> {
                    override fun onSuccess(data: ActivationInitDataResponse?) {
                        // Loading is deliberately left visible here; passwordSetSuccessful either
                        // continues straight into onComplete or opens the post-register screen.
                        this@InitialisationActivity.passwordSetSuccessful(data)
                    }

                    override fun onError(error: RequestFailedException) {
                        this@InitialisationActivity.hideLoading()
                        this@InitialisationActivity.showError(error)
                    }
                },
            )

        } else {
            showError(RequestFailedException(RequestFailedException.Reason.GENERIC_ERROR))
        }
    }

    /**
     * Needs the otp stored by passwordSetSuccessful; before that step has run, otp is null and
     * only the generic error is shown.
     */
    override fun onComplete() {
        val guid = this.activateCodeData?.userInfo?.guid
        val otp = this.otp
        showLoading()
        if (guid != null && otp != null) {
            WebServices.finishLogin(guid, otp, object : RequestCallback<YoloToken> {
                override fun onSuccess(data: YoloToken?) {
                    if (data != null) {
                        // Loading stays visible through storing and finalizing; returnToHost or an
                        // error path hides it.
                        this@InitialisationActivity.handleSuccessfulLogin(data)
                    } else {
                        this@InitialisationActivity.hideLoading()
                        this@InitialisationActivity.showError(
                            RequestFailedException(
                                RequestFailedException.Reason.GENERIC_ERROR
                            )
                        )
                    }
                }

                override fun onError(error: RequestFailedException) {
                    this@InitialisationActivity.hideLoading()
                    this@InitialisationActivity.showError(error)
                }
            })

        } else {
            hideLoading()
            showError(RequestFailedException(RequestFailedException.Reason.GENERIC_ERROR))
        }
    }

    /**
     * Works only when the top fragment is a KotlinBaseFragment; otherwise the call does nothing.
     */
    override fun showLoading() {
        (getTopFragment() as? KotlinBaseFragment)?.showLoading()
    }

    override fun hideLoading() {
        (getTopFragment() as? KotlinBaseFragment)?.hideLoading()
    }

    fun onContinueForOTP(phoneNumber: String) {
        this.addFragmentAsModal(OTPFragment.newInstance(phoneNumber), "OTP")
    }

    /**
     * The OTP route pops one back-stack entry first, so only the confirmation screen is stacked; a
     * null id is shown as an empty string.
     */
    fun onContinueForConfirmation(dorvovikId: String?, name: String?, lastname: String?, isOTPFlow: Boolean) {
        if (isOTPFlow) {
            this.popBackStack()
        }
        this.addFragmentAsPopUp(ConfirmDorvovikIdFragment.newInstance(dorvovikId ?: "", name, lastname), "ConfirmDorvovikId")
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change such as rotation recreates the activity, so cancelling only on a
        // real destroy keeps the flow alive. The callback is null after success or failure, so
        // onCancel never follows those outcomes.
        if (!this.isChangingConfigurations) {
            this.signInCallback?.onCancel()
        }
    }
    //endregion

    //region private methods
    /**
     * Handles the response received from the API regarding the activation code
     */
    private fun handleCodeResponse() {
        // A null verify matches neither branch and nothing happens, but onSendCode only calls this
        // after checking that verify is non-null.
        if (this.activateCodeData?.verification?.verify == true) {
            // contact has to be verified with an OTP first
            val contact = this.activateCodeData?.verification?.contact
            val guid = this.activateCodeData?.userInfo?.guid
            this.verificationType = this.activateCodeData?.verification?.type

            if (contact != null && guid != null && this.verificationType != null) {
                this.showLoading()
                WebServices.sendValidationMessage(contact, guid, object : RequestCallback<ValidationMessage> {
                    override fun onSuccess(data: ValidationMessage?) {
                        this@InitialisationActivity.hideLoading()
                        // The contact the message was sent to becomes the phone number shown in
                        // the OTP screen.
                        this@InitialisationActivity.onContinueForOTP(contact)
                    }

                    override fun onError(error: RequestFailedException) {
                        this@InitialisationActivity.hideLoading()
                        this@InitialisationActivity.showError(error)
                    }
                })
            } else {
                showError(RequestFailedException(RequestFailedException.Reason.GENERIC_ERROR))
            }
        } else if (activateCodeData?.verification?.verify == false) {
            // Without a username the contact is used as the id shown for confirmation.
            val dorvovikId = this.activateCodeData?.userInfo?.username ?: this.activateCodeData?.verification?.contact
            val name = this.activateCodeData?.userInfo?.firstname
            val lastname = this.activateCodeData?.userInfo?.lastname
            this.onContinueForConfirmation(dorvovikId, name, lastname, false)
        }
    }

    private fun passwordSetSuccessful(data: ActivationInitDataResponse?) {
        this.otp = data?.otp

        // On TV the post-register screen is skipped and the login finishes at once with the stored
        // otp.
        val isTV = ActivateAccountManager.getInstance()?.isTv == true

        if (isTV) {
            this.onComplete()
        } else {
            this.addFragmentAsModal(PostRegisterFragment.newInstance(this), "PostRegister")
        }
    }

    /**
     * The session, installation id and token are saved before finalizeLogin, so the follow-up
     * services run with them already stored.
     */
    private fun handleSuccessfulLogin(data: YoloToken) {
        val systemService: SystemService = RestClient.getInstance().systemService
        systemService.saveSessionInfo(SessionInfo(data.getAccessToken()))
        systemService.saveInstallationId(data.getInstallationId())
        systemService.saveYoloToken(data)
        LoginSingleton.getInstance().setInstallationId(data.getInstallationId())
        this@InitialisationActivity.finalizeLogin(data)
    }

    /**
     * A null exception is ignored. Otherwise the server's response message is preferred, then the
     * reason's message id, then a generic text.
     */
    fun showOTPError(ex: RequestFailedException?) {
        if (ex == null) {
            return
        }
        if (ex.reason != null && ex.reason.responseMessage != null) {
            (this.getTopFragment() as KotlinBaseFragment).showError(
                R.string.generic_otp_error_title,
                ex.reason.responseMessage,
            )
        } else if (ex.reason != null) {
            (this.getTopFragment() as KotlinBaseFragment).showError(
                R.string.generic_otp_error_title,
                ex.reason.messageId,
            )
        } else {
            (this.getTopFragment() as KotlinBaseFragment).showError(
                R.string.errorMessage_generic_error,
                R.string.errorMessage_generic_text
            )
        }
    }
    //endregion

    fun finalizeLogin(data: YoloToken) {
        // Launch process to complete other web services for account
        val webServiceProvider = HelperServiceProvider.WebServices
        // The retry button in handleErrorGetServices calls this method again with the same token,
        // so it must be repeatable.
        val helper = FinalizeLoginServicesHelper(webServiceProvider)
        val sessionId: Boolean? =
            ActivateAccountManager.getInstance()?.getSDKConfiguration(this)?.useSessionId
        val loginInfoModel = ActivateAccountManager.getInstance()?.loginModel
        val services = helper.getServices(sessionId, loginInfoModel)
        // An empty list means nothing remains to call, and the host is notified straight away.
        if (!services.apiServices.isEmpty()) {
            proceedFinalServices(services, data)
        } else {
            // No further services to call
            returnToHost(data)
        }
    }

    /**
     * Builds the dialog shown when the follow-up services fail. A communication error replaces the
     * title and message with connection texts.
     */
    private fun handleErrorGetServices(error: RequestFailedException?, data: YoloToken?) {
        var title = this.getString(R.string.yolo_failure_alert_title)
        var message = this.getString(R.string.yolo_failure_alert_text)
        var buttonText = this.getString(R.string.yolo_failure_alert_negative_button)

        if (error != null && error.isCommunicationError) {
            title = this.getString(R.string.yolo_failure_alert_connection_title)
            message = this.getString(R.string.yolo_failure_alert_connection_text)
        }

        // Without a token there is nothing to retry, so the only choice, in a dialog that cannot
        // be dismissed, leads to openSignInActivity.
        if (data == null) {
            DialogUtils.showMessageWithCloseUncancelable(title, message, this, buttonText) { _, _ ->
                this@InitialisationActivity.openSignInActivity()
            }
        } else {
            buttonText = this.getString(R.string.yolo_failure_alert_positive_button)

            DialogUtils.showMessageWithTwoOptions(title, message,
                this.getString(R.string.yolo_failure_alert_negative_button),
                buttonText,
                this,
                { _, _ ->
                    this@InitialisationActivity.openSignInActivity()
                },
                { _, _ ->
                    showLoading()
                    // Retrying starts finalizeLogin again with the same token.
                    this@InitialisationActivity.finalizeLogin(data)
                })
        }
    }

    private fun handleSuccessServices(data: YoloToken) {
        // Saves the token passed back from the services, which may differ from the one stored in
        // handleSuccessfulLogin.
        ActivateAccountManager.getInstance()?.getSystemService()?.saveYoloToken(data)
        LoginSingleton.getInstance().setShouldClose(false)
        FirebaseSDKUtil.sendEvent("sdk_login_success")
        returnToHost(data)
    }

    fun proceedFinalServices(services: GetServicesModel?, data: YoloToken) {
        val webServicesProvider = HelperServiceProvider.WebServices
        val helper = FinalizeLoginServicesHelper(webServicesProvider)
        val channel = LoginSingleton.getInstance().channel
        helper.proceedToFinalServices(
            services!!,
            data,
            channel,
            null,
            object : ServiceStatusCallback {
                override fun onComplete(
                    success: Boolean,
                    services: GetServicesModel,
                    token: YoloToken?,
                    error: RequestFailedException?
                ) {
                    // A success flag with a null token still counts as failure and goes to the
                    // error dialog.
                    if (success && token != null) {
                        handleSuccessServices(token)
                    } else {
                        handleErrorGetServices(error, token)
                    }
                }
            })
    }

    /**
     * Removes the stored token and reports failure with the username from the code response.
     * Clearing the callback before finish stops onDestroy from also sending onCancel.
     */
    private fun openSignInActivity() {
        val systemService: SystemService? = ActivateAccountManager.getInstance()?.getSystemService()
        systemService?.deleteYoloToken()
        signInCallback?.onLoginFailure(this.activateCodeData?.userInfo?.username)
        this.signInCallback = null
        finish()


    }

    /**
     * Hides loading, starts the manager's SSE connection, then hands the user and selected
     * language to the host before closing.
     */
    private fun returnToHost(token: YoloToken) {
        hideLoading();
        ActivateAccountManager.getInstance()?.connectToSSE()
        signInCallback?.onSuccess(token.getUser(), LanguageUtils.selectedLanguage)
        this.signInCallback = null
        this.finish()
    }

    //region onBackStackChanged override
    override fun onBackStackChanged() {
        // Runs on the main looper after a 768 ms delay and does nothing if the activity is already
        // finishing.
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable {
                if (this.isFinishing) {
                    return@Runnable
                }
                // Every fragment view is first blocked from taking focus, so only the top one can
                // receive it.
                for (fragment in supportFragmentManager.getFragments()) {
                    (fragment.view as ViewGroup?)?.setDescendantFocusability(
                        ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    )
                }

                // The last entry in the fragment list is treated as the top screen; its view
                // regains focus and it is told it is now primary.
                val topFragment = supportFragmentManager.getFragments().lastOrNull()
                (topFragment?.view as ViewGroup?)?.setDescendantFocusability(
                    ViewGroup.FOCUS_BEFORE_DESCENDANTS
                )
                (topFragment as? KotlinBaseFragment)?.onBecomingPrimaryFragment()

            }, 768
        )
    }
    //endregion
}
