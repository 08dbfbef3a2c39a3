/*
 * Runs the first sign-in screen, where the user types a phone number or username. onCreate reads
 * the start options from the arguments, and injectFragment builds a LoginPresenter from the SDK
 * configuration. initUI wires the field and buttons, and setPresenterData gives the presenter its
 * activity and flow handler and may prefill or submit the username. The presenter answers through
 * the LoginView methods: it toggles the next button, fills the field and picks a flow. The flow is
 * handed to the host activity cast to LoginListener, or to SignInActivity for a QR code login.
 * Every view access goes through the nullable binding, so calls that arrive after onDestroyView do
 * nothing.
 */
package gr.dorvovik.id.sdk.ui.flow.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.di.DIComponent
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.models.LoginFlowsEnum
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.models.YoloToken
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.databinding.SdkFragmentLoginBinding
import gr.dorvovik.id.sdk.ui.base.BaseFragment
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher
import gr.dorvovik.id.sdk.ui.flow.SignInActivity
import gr.dorvovik.id.sdk.ui.util.ContextUtils

/**
 * First sign-in step: the user types a phone number or username, and the presenter decides the
 * login flow, which the hosting [LoginListener] then runs.
 */
class LoginFragmentKotlin : BaseFragment<LoginView, LoginPresenter>(), LoginView {

    /**
     * Host of the login screens (the sign-in activity): it runs the chosen flow and opens the
     * side screens.
     */
    interface LoginListener {
        fun activateDorvovikId(username: String?)
        fun continueImmediately(username: String?)
        fun dismiss()
        fun forgotDorvovikId()
        fun forgotDorvovikIdTV()
        fun onUserNotFound(phoneNumber: String?, email: String?, loginFlowsEnum: LoginFlowsEnum?, isMSISDN: Boolean)
        fun selectFlow(yoloToken: YoloToken?, msisdn: String?)
        fun selectFlow(yoloToken: YoloToken?, msisdn: String?, user: User?)
        fun switchLanguage(username: String?)
        fun whatIsDorvovikId()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use is null-safe, so a presenter
     * callback that arrives after the view is gone changes nothing.
     */
    private var binding: SdkFragmentLoginBinding? = null

    /**
     * Built in injectFragment rather than taken from the DI component, and returned from
     * getPresenterInstance to the base class.
     */
    private var loginPresenter: LoginPresenter? = null

    /**
     * Start options, read from the arguments in onCreate. showCloseButton keeps the last
     * setShowCloseButton value so that showClose can report it.
     */
    private var username: String? = null
    private var shouldPrefill = false
    private var smartLogin = false
    private var prefillAndContinue = false
    private var showCloseButton = false

    companion object {
        /**
         * newInstance writes these keys and onCreate reads them back, so both must use the same
         * constants.
         */
        private const val PARAM_USERNAME = "PARAM_USERNAME"
        private const val PARAM_PREFILL = "PARAM_PREFILL"
        private const val PARAM_SMART_LOGIN = "PARAM_SMART_LOGIN"
        private const val PARAM_PREFILL_AND_CONTINUE = "PARAM_PREFILL_AND_CONTINUE"

        /**
         * A smart login or a prefill-and-continue start submits the given username at once; a
         * plain prefill only fills the field.
         */
        @JvmStatic
        fun newInstance(username: String?, shouldPrefill: Boolean, smartLogin: Boolean, prefillAndContinue: Boolean): LoginFragmentKotlin {
            val fragment = LoginFragmentKotlin()
            val args = Bundle()
            args.putString(PARAM_USERNAME, username)
            args.putBoolean(PARAM_PREFILL, shouldPrefill)
            args.putBoolean(PARAM_SMART_LOGIN, smartLogin)
            args.putBoolean(PARAM_PREFILL_AND_CONTINUE, prefillAndContinue)
            // Kept as arguments so the options are read again when the platform recreates the
            // fragment.
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the fields keep their defaults: a null username and every option
        // false.
        arguments?.let {
            username = it.getString(PARAM_USERNAME)
            shouldPrefill = it.getBoolean(PARAM_PREFILL)
            smartLogin = it.getBoolean(PARAM_SMART_LOGIN)
            prefillAndContinue = it.getBoolean(PARAM_PREFILL_AND_CONTINUE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Binds to the view the base class returned when there is one, and otherwise inflates the
        // binding itself.
        val binding = if (view != null) SdkFragmentLoginBinding.bind(view) else SdkFragmentLoginBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view. Clearing the binding makes later callbacks see null
        // and skip their work.
        binding = null
    }

    override fun getLayoutId(): Int = R.layout.sdk_fragment_login

    override fun getToolbarTitle(): Int = R.string.title_activity_login

    override fun showClose(): Boolean = showCloseButton

    override fun injectFragment(diComponent: DIComponent?) {
        // The presenter takes the configuration held by the SignIn instance for this context.
        loginPresenter = LoginPresenter(SignIn.getInstance(context).sdkConfiguration)
    }

    override fun getPresenterInstance(): LoginPresenter? = loginPresenter

    override fun initUI() {
        val binding = binding ?: return
        // Next starts disabled. Each text change goes to mobilePhoneChanged, and the presenter can
        // then enable the button through setNextButtonEnabled.
        binding.nextButton.isEnabled = false
        binding.phone.addTextChangedListener(object : AppTextWatcher() {
            override fun onTextChanged(inputString: String) {
                loginPresenter?.mobilePhoneChanged(inputString)
            }
        })
        binding.phone.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.nextButton.setOnClickListener { onNextClicked() }
        // The scan and activate binding fields are nullable, so these buttons exist only in some
        // layout configurations and are set up only when present.
        binding.scanButton?.setOnClickListener { loginPresenter?.scanQRCodeButtonClicked() }
        binding.activateButton?.setOnClickListener { (activity as? LoginListener)?.activateDorvovikId(getPhoneText()) }
        binding.forgotDorvovikId.setOnClickListener {
            val listener = activity as? LoginListener
            // TV devices get their own forgot path on the host.
            if (SignIn.getLightweightInstance(context).isTv) listener?.forgotDorvovikIdTV() else listener?.forgotDorvovikId()
        }
        binding.whatIsDorvovikId.setOnClickListener {
            // On TV the tap does nothing. Elsewhere the host is asked to open the explanation
            // screen and the flag is set, and that screen clears the flag when its view is
            // destroyed.
            if (!SignIn.getLightweightInstance(context).isTv) {
                (activity as? LoginListener)?.whatIsDorvovikId()
                SignIn.getLightweightInstance(context).setInWhatIsDorvovikId(true)
            }
        }
    }

    override fun setPresenterData() {
        loginPresenter?.setActivity(activity)
        loginPresenter?.setFlowHandler(SignIn.getInstance(context))
        val username = username
        // Example: username "6900" with smartLogin true fills the field and submits it at once.
        // With only shouldPrefill true it only fills the field. A null or empty username does
        // neither, whatever the flags are.
        if (StringUtils.isNotNullOrEmpty(username) && (shouldPrefill || smartLogin || prefillAndContinue)) {
            setPhoneNumber(username)
            if (smartLogin || prefillAndContinue) {
                loginPresenter?.onNext(username)
            }
        }
    }

    /**
     * Returns the trimmed text, or an empty string when the view is gone, so callers never get
     * null.
     */
    private fun getPhoneText(): String = binding?.phone?.text?.toString()?.trim() ?: ""

    private fun onNextClicked() {
        // Disabled before submitting so repeated taps don't send another request. onServiceError
        // or willContinueNormally(false) turns it back on.
        binding?.nextButton?.isEnabled = false
        loginPresenter?.onNext(getPhoneText())
    }

    /**
     * Moves focus back to the phone field, e.g. after the TV "user not found" dialog.
     */
    fun focusPhoneField() {
        binding?.phone?.let { ContextUtils.hideKeyboardAndFocus(activity, it) }
    }

    override fun chooseLoginFlow(YoloToken: YoloToken?, username: String?, isForQrCodeLogin: Boolean) {
        // A QR code login is opened on SignInActivity itself and skips the listener. With any
        // other host, the normal flow selection runs.
        if (isForQrCodeLogin && activity is SignInActivity) {
            (activity as SignInActivity).openLoginAWithQRCode()
            return
        }
        (activity as? LoginListener)?.selectFlow(YoloToken, username)
    }

    override fun dismiss() {
        (activity as? LoginListener)?.dismiss()
    }

    override fun onNextFragment() {
        // Only hides the keyboard before the next screen appears.
        ContextUtils.hideKeyboard(activity)
    }

    override fun onServiceError() {
        hideLoading()
        // Re-enables next so the user can retry after the failed request.
        binding?.nextButton?.isEnabled = true
    }

    override fun setNextButtonEnabled(active: Boolean) {
        binding?.nextButton?.isEnabled = active
    }

    override fun setPhoneNumber(phoneNumber: String?) {
        binding?.phone?.setText(phoneNumber)
    }

    override fun setShowCloseButton(show: Boolean) {
        // Stored so that showClose reports it. INVISIBLE rather than GONE keeps the button's space
        // in the toolbar layout.
        showCloseButton = show
        getCloseButton()?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun showRegisterPromptDialog(email: String?) {
        (activity as? LoginListener)?.onUserNotFound(email, email, LoginFlowsEnum.MANUAL_REG, false)
    }

    override fun willContinueNormally(willContinue: Boolean) {
        // Inverted. When the presenter will continue on its own, next stays disabled; passing
        // false enables it.
        binding?.nextButton?.isEnabled = !willContinue
    }

    override fun getContextFromView(): Context? = context
}
