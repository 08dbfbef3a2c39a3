/*
 * Collects the one-time code, submits it once and maps the answer onto the host's
 * OTPFragmentCallback. The code reaches submitCode when the text watcher sees a full-length code
 * or when the keyboard's Done action fires. A shared isValidating flag stops a second submission
 * until the request's success or error callback clears it. submitCode picks the request from the
 * page's validation case, and onValidationSuccess chooses the callback method from the runtime
 * type of the answer, so the case and the answer type together decide where the user goes next.
 */
package gr.dorvovik.id.sdk.ui.common.validation.phone

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.models.UserWithLoginSuggestions
import gr.dorvovik.id.sdk.core.models.ValidationMessage
import gr.dorvovik.id.sdk.core.models.YoloToken
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData
import gr.dorvovik.id.sdk.core.util.CollectionUtils
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.databinding.SdkFragmentPhoneValidationBinding
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher
import gr.dorvovik.id.sdk.ui.component.initialisation.InitialisationListener
import gr.dorvovik.id.sdk.ui.flow.deviceAuthorization.DeviceAuthActivity
import gr.dorvovik.id.sdk.ui.util.ContextUtils

/**
 * postDelayed takes milliseconds, so focus and the keyboard come 250 ms after the view is created.
 */
private const val KEYBOARD_DELAY: Long = 250

/**
 * Length of the one-time code; a full code is submitted at once.
 */
private const val OTP_LENGTH = 6

/**
 * One-time code step. The code goes to the page's [PhoneValidationExecutor] (in the device-authorisation
 * cases 10 and 11 to the user service), and the result is
 * handed to the [OTPFragmentCallback]; in the activation flow (built with a phone number only) the
 * code goes to the hosting [InitialisationListener] instead.
 */
class OTPFragment : KotlinBaseFragment() {

    /**
     * The fragment only chooses which of these to call; opening screens, setting results and
     * finishing are left to the implementer.
     */
    interface OTPFragmentCallback {
        fun dismiss()
        fun dismissAndGoToDeviceAuthorizationScreen(mode: DeviceAuthActivity.DeviceAuthMode)
        fun dismissWithClose(showModal: Boolean)
        fun loginWithExistingUsername(username: String?)
        fun setToken(givenToken: String?)
        fun showAccountInfoScreen(user: User?)
        fun showAutoRegistrationView(uwls: UserWithLoginSuggestions?, isNewbie: Boolean)
        fun showConsentView(uwls: UserWithLoginSuggestions?, servicesData: ServicesData?)
        fun showLoginSuggestions(suggestions: ArrayList<User>?, token: String?)
        fun showUsernameExistLogin(userWithLoginSuggestions: UserWithLoginSuggestions?, token: String?, reason: Int)
        fun selectFlow(token: YoloToken?, userData: String?, userWrapper: User?)
        fun selectFlow(token: YoloToken?, userData: String?, suggestionId: String?, userWrapper: User?)
    }

    /**
     * Cleared in onDestroyView, so the null-safe calls in late request callbacks (hideLoading
     * aside) do nothing once the view is gone.
     */
    private var binding: SdkFragmentPhoneValidationBinding? = null

    private var otpPage: OTPActivity.OTPPage? = null
    private var phoneValidationExecutor: PhoneValidationExecutor<Any>? = null
    private var callback: OTPFragmentCallback? = null

    /**
     * Set only by the activation flow's [newInstance]; then no executor is used.
     */
    private var activationPhoneNumber: String? = null

    /**
     * True from the moment a request is sent until onSuccess or onError runs. Example: the watcher
     * submits at six characters and the user then presses Done; the second call returns at once.
     */
    private var isValidating = false

    companion object {
        @JvmStatic
        fun newInstance(otpPage: OTPActivity.OTPPage?, phoneValidationExecutor: PhoneValidationExecutor<Any>?,
                        callback: OTPFragmentCallback?): OTPFragment {
            val fragment = OTPFragment()
            fragment.otpPage = otpPage
            fragment.phoneValidationExecutor = phoneValidationExecutor
            fragment.callback = callback
            return fragment
        }

        /**
         * Activation path: otpPage stays null, so the null-safe maskNumber check is false and the
         * number is shown unmasked.
         */
        @JvmStatic
        fun newInstance(phoneNumber: String): OTPFragment {
            val fragment = OTPFragment()
            fragment.activationPhoneNumber = phoneNumber
            return fragment
        }
    }

    override fun showBack(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SdkFragmentPhoneValidationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.phoneValidationTitle?.text = getPhoneNumberToShow()
        val codeField = binding?.phoneValidationCode ?: return
        // Submits only when the length is exactly OTP_LENGTH. A pasted 7-character string does not
        // auto-submit, though Done still sends it.
        codeField.addTextChangedListener(object : AppTextWatcher() {
            override fun onTextChanged(inputString: String) {
                if (inputString.length == OTP_LENGTH) {
                    submitCode(inputString)
                }
            }
        })
        // Done submits whatever length is present, and returning true consumes the action.
        codeField.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitCode(textView.text.toString())
                true
            } else false
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // The fragment may have been removed during the delay, so focus is skipped when it is
            // no longer added.
            if (isAdded) {
                codeField.requestFocus()
                ContextUtils.showKeyboard(codeField, context)
            }
        }, KEYBOARD_DELAY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The number is masked (first and last three digits kept) when the page asks for it.
     */
    private fun getPhoneNumberToShow(): String? {
        // Precedence: activation number, then the page's phone number, then its validation email.
        val phoneNumber = activationPhoneNumber ?: otpPage?.phoneNumber ?: otpPage?.validationEmail
        if (otpPage?.maskNumber == true && phoneNumber != null) {
            return StringUtils.getMaskedNumber(3, 3, phoneNumber)
        }
        return phoneNumber
    }

    private fun submitCode(code: String) {
        // Empty input and input that arrives while a request is pending are both ignored.
        if (isValidating || StringUtils.isNullOrEmpty(code)) {
            return
        }
        // The property is copied to a local val so that Kotlin can smart-cast it to non-null.
        val activationPhoneNumber = activationPhoneNumber
        if (activationPhoneNumber != null) {
            (activity as? InitialisationListener)?.onSendOTP(activationPhoneNumber, code)
            return
        }
        // A missing page or executor ends the call before isValidating is set or loading is shown.
        // This holds for the device-authorisation cases too, even though they do not use the
        // executor.
        val page = otpPage ?: return
        val executor = phoneValidationExecutor ?: return
        isValidating = true
        showLoading()
        val requestCallback = object : RequestCallback<Any> {
            override fun onSuccess(data: Any?) {
                isValidating = false
                hideLoading()
                onValidationSuccess(data)
            }

            override fun onError(error: RequestFailedException) {
                isValidating = false
                hideLoading()
                // Clearing the field fires the watcher with length 0, which does not resubmit, so
                // the user can type a fresh code.
                binding?.phoneValidationCode?.setText("")
                showError(error)
            }
        }
        when (page.validationCase) {
            PhoneValidationExecutor.PHONE_VALIDATION_CASE__NEW_AUTHORIZATION ->
                executor.validatePhoneCode(page.input, page.searchTerm, page.filterTerm, page.previousResponse, page.processType,
                    page.username, page.product, page.phoneNumber, code, page.user, page.validationCase,
                    page.isFixed, requestCallback)
            // The email cases pass phoneNumber in two argument positions and the email in a third,
            // and always pass true where the other branches pass page.isFixed.
            PhoneValidationExecutor.EMAIL_VALIDATION_CASE_NEW,
            PhoneValidationExecutor.EMAIL_VALIDATION_CASE_EXISTING,
            PhoneValidationExecutor.EMAIL_VALIDATION_CASE_RECOVERY ->
                executor.validatePhoneCode(page.phoneNumber, page.phoneNumber, page.validationEmail, code,
                    page.user, page.validationCase, true, requestCallback)
            // These cases skip the executor and call the user service directly. The unchecked cast
            // works because the callback accepts any answer, so a ValidationMessage reaches
            // onValidationSuccess unchanged.
            PhoneValidationExecutor.DEVICE_AUTHORIZATION_PIN_VALIDATION,
            PhoneValidationExecutor.DEVICE_AUTHORIZATION_FINGERPRINT_VALIDATION ->
                @Suppress("UNCHECKED_CAST")
                ServiceProvider.getInstance(requireContext()).userService().validatePhoneCodeForDeviceAuthorization(page.phoneNumber,
                    code, requestCallback as RequestCallback<ValidationMessage>)
            else ->
                executor.validatePhoneCode(page.username, page.encryptedValue, page.phoneNumber, code,
                    page.user, page.validationCase, page.isFixed, requestCallback)
        }
    }

    /**
     * A registration answer chooses between the login suggestions, the username-exists screen and
     * the post-registration screens; a token answer is kept for the caller, which then closes. An authorised asset
     * goes on to the final step, or to the success modal when a contact number was added (form 5). A checked
     * device-authorisation code goes on to setting the PIN (case 10) or the biometric (case 11).
     */
    private fun onValidationSuccess(data: Any?) {
        // Without a callback the answer is dropped and the keyboard is not hidden.
        val callback = callback ?: return
        ContextUtils.hideKeyboard(activity)
        when (data) {
            is UserWithLoginSuggestions -> {
                // The checks run in order, so an answer that has suggestions and also marks the
                // username as existing shows the suggestions.
                if (CollectionUtils.isNotEmpty(data.loginSuggestions)) {
                    callback.showLoginSuggestions(ArrayList(data.loginSuggestions), otpPage?.phoneNumber)
                } else if (data.isUsernameExists) {
                    // The validation case is passed as the reason, or 0 when there is no page.
                    callback.showUsernameExistLogin(data, otpPage?.phoneNumber, otpPage?.validationCase ?: 0)
                } else if (data.isShowConsent) {
                    callback.showConsentView(data, data.servicesData)
                } else {
                    callback.showAutoRegistrationView(data, data.isNewbie)
                }
            }
            is ValidationMessage -> when (otpPage?.validationCase) {
                PhoneValidationExecutor.DEVICE_AUTHORIZATION_PIN_VALIDATION ->
                    callback.dismissAndGoToDeviceAuthorizationScreen(DeviceAuthActivity.DeviceAuthMode.ACTIVATE_PIN)
                PhoneValidationExecutor.DEVICE_AUTHORIZATION_FINGERPRINT_VALIDATION ->
                    callback.dismissAndGoToDeviceAuthorizationScreen(DeviceAuthActivity.DeviceAuthMode.ACTIVATE_BIOMETRIC)
                else -> {
                    // The token has to be stored before dismissWithClose, because the activity
                    // puts it on the recovery success Intent inside that call.
                    callback.setToken(data.token)
                    callback.dismissWithClose(false)
                }
            }
            is YoloToken -> callback.selectFlow(data, otpPage?.phoneNumber, otpPage?.user)
            is ApiAddAssetResponse -> if (otpPage?.isForm5AddContactNumberFlow == true) callback.dismissWithClose(true) else callback.dismiss()
            else -> callback.dismissWithClose(true)
        }
    }
}
