/*
 * Hosts the one-time-code step and turns what that step reports into navigation or an activity
 * result. onCreate reads the page description and optional recovery model from the launching
 * intent as JSON, chooses a validation executor from the page's validation case, and then places
 * an OTPFragment built with that executor and an anonymous callback. The callback either returns a
 * result Intent to the caller and finishes, or starts another screen (recovery success, device
 * authorisation, sign-in) and finishes. The token field is shared between callback methods:
 * setToken stores it and dismissWithClose forwards it, so it must be set first.
 */
package gr.dorvovik.id.sdk.ui.common.validation.phone

import android.content.Intent
import android.os.Bundle
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization
import gr.dorvovik.id.sdk.core.flow.deviceAuthorization.DeviceAuthorizationManager
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.flow.user.UserDetails
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.core.models.RecoveryDataViewModel
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.models.UserWithLoginSuggestions
import gr.dorvovik.id.sdk.core.models.YoloToken
import gr.dorvovik.id.sdk.core.service.ValidationService
import gr.dorvovik.id.sdk.core.util.LoggingHelper
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.common.login.recovery.SuccessScreenRecoveryActivity
import gr.dorvovik.id.sdk.ui.common.login.selectemail.SelectLoginEmailFragment
import gr.dorvovik.id.sdk.ui.flow.SignInActivity
import gr.dorvovik.id.sdk.ui.flow.deviceAuthorization.DeviceAuthActivity
import gr.dorvovik.id.sdk.ui.util.ContextUtils
import gr.dorvovik.id.sdk.ui.util.JsonUtils
import java.util.ArrayList

class OTPActivity : BaseActivity(), SelectLoginEmailFragment.SelectLoginEmailListener {
    private var otpPage: OTPPage? = null
    private lateinit var phoneValidationExecutor: PhoneValidationExecutor<Any>
    /**
     * Read with a false default; when set, dismissWithClose also passes the page's user to the
     * recovery success screen.
     */
    private var cameFromInsideTheApp = false
    /**
     * Holds the token reported by the fragment through setToken until dismissWithClose puts it on
     * the recovery success Intent; it stays null if no token was reported.
     */
    private var token: String? = null
    /**
     * Stays null unless the intent has a RECOVERY_DATA_MODEL extra, and is only re-serialised to
     * the recovery success screen.
     */
    private var model: RecoveryDataViewModel? = null

    /**
     * Page description passed in as JSON under OTP_PAGE. Each validation case reads a different
     * subset: NEW_AUTHORIZATION reads input, search and filter terms, previous response, process
     * type and product, the email cases read validationEmail, and the fallback case reads username
     * and encryptedValue.
     */
    class OTPPage {
        var filterTerm: String? = null
        var searchTerm: String? = null
        var phoneNumber: String? = null
        var isFixed = false
        var isForm5AddContactNumberFlow: Boolean? = null
        var processType: AuthorizationProcessType? = null
        var previousResponse: ApiAddAssetResponse? = null
        var user: User? = null
        var product: String? = null
        var input: AuthorizeFormInput? = null
        var validationCase = 0
        var isVerify: Boolean? = null
        var validationEmail: String? = null
        var encryptedValue: String? = null
        var username: String? = null
        var maskNumber = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_activity_phone_validation)

        // The OTP_PAGE extra is required: if the conversion yields null, this cast to a non-null
        // type throws and onCreate fails.
        otpPage = JsonUtils.convertToDesiredObject(intent?.getStringExtra(OTP_PAGE), OTPPage::class.java) as OTPPage
        // Comparing with true turns a missing intent into false instead of null.
        cameFromInsideTheApp = intent?.getBooleanExtra(CAME_FROM_INSIDE_THE_APP, false) == true
        if (intent != null && intent.hasExtra(RECOVERY_DATA_MODEL)) {
            model = JsonUtils.convertToDesiredObject(intent?.getStringExtra(RECOVERY_DATA_MODEL), RecoveryDataViewModel::class.java) as RecoveryDataViewModel
        }

        // Must run before initOTPFragment, because createOTPFragment reads the lateinit executor,
        // and reading it earlier throws UninitializedPropertyAccessException.
        initPhoneValidationExecutor()
        initOTPFragment()
    }

    // Picks the executor that sends and checks the OTP for the page's validation case
    private fun initPhoneValidationExecutor() {
        // Case 4 uses NewAuthorization, 5 UserDetails, 6, 7, 8 and 9 ValidationService; every other
        // value, including the default 0, uses SignIn.
        phoneValidationExecutor =
            (if (otpPage?.validationCase == PhoneValidationExecutor.PHONE_VALIDATION_CASE__NEW_AUTHORIZATION)
                NewAuthorization.getInstance(this)
            else if (otpPage?.validationCase == PhoneValidationExecutor.PHONE_VALIDATION_CASE_CHANGE_PHONE)
                UserDetails.getInstance(this)
            else if (otpPage?.validationCase == PhoneValidationExecutor.EMAIL_VALIDATION_CASE_EXISTING || otpPage?.validationCase == PhoneValidationExecutor.EMAIL_VALIDATION_CASE_NEW
                || otpPage?.validationCase == PhoneValidationExecutor.EMAIL_VALIDATION_CASE_RECOVERY || otpPage?.validationCase == PhoneValidationExecutor.PHONE_VALIDATION_CASE_RECOVERY)
                ValidationService.getInstance(this)
            else
                SignIn.getInstance(this))
    }

    private fun initOTPFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, createOTPFragment())
                .commit()
    }

    /**
     * From SelectLoginEmailListener; it only reports SHOW_SIGN_UP back to the caller and closes.
     */
    override fun onShowSignUp() {
        val intent = Intent()
        intent.putExtra(SHOW_SIGN_UP, true)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun createOTPFragment(): OTPFragment {
        return OTPFragment.newInstance(otpPage, phoneValidationExecutor, object : OTPFragment.OTPFragmentCallback {
            override fun dismiss() {
                setResult(RESULT_OK)
                finish()
            }

            // The mode travels as its enum name under "SELECTED_MODE". The companion's fast-login
            // callback is copied into DeviceAuthActivity before that screen starts.
            override fun dismissAndGoToDeviceAuthorizationScreen(mode: DeviceAuthActivity.DeviceAuthMode) {
                val intent = Intent(this@OTPActivity, DeviceAuthActivity::class.java)
                intent.putExtra("SELECTED_MODE", mode.name)
                DeviceAuthActivity.setUpFastLoginCallback = setUpFastLoginCallback
                startActivity(intent)
                finish()
            }

            override fun dismissWithClose(showModal: Boolean) {
                LoggingHelper.d("dismissWithClose OtpActivity")
                ContextUtils.hideKeyboard(this@OTPActivity)

                // The recovery cases go on to the success screen instead of returning a result.
                // RECOVERY_DATA holds the email for email recovery and the phone number for phone
                // recovery.
                if (otpPage?.validationCase == PhoneValidationExecutor.EMAIL_VALIDATION_CASE_RECOVERY
                    || otpPage?.validationCase == PhoneValidationExecutor.PHONE_VALIDATION_CASE_RECOVERY) {
                    val intent = Intent(this@OTPActivity, SuccessScreenRecoveryActivity::class.java)
                    intent.putExtra(TOKEN, token)
                    if (model != null) {
                        intent.putExtra(RECOVERY_DATA_MODEL, JsonUtils.convertJsonObjectToString(model))
                    }
                    val phoneNumber = if (otpPage?.validationCase == PhoneValidationExecutor.EMAIL_VALIDATION_CASE_RECOVERY) otpPage?.validationEmail else otpPage?.phoneNumber
                    intent.putExtra(RECOVERY_DATA, phoneNumber)
                    if (cameFromInsideTheApp) {
                        intent.putExtra(UPDATED_USER, JsonUtils.convertJsonObjectToString(otpPage?.user))
                    }
                    startActivity(intent)
                    finish()
                } else {
                    LoggingHelper.d("dismissWithClose OtpActivity etResult(RESULT_OK, intent)")
                    // Other cases return SHOW_MODAL, whose value is the same string as
                    // CLOSE_ACTIVITY. The second putExtra overwrites the first, so the caller
                    // receives showModal.
                    val intent = Intent()
                    intent.putExtra(SHOW_MODAL, true)
                    intent.putExtra(SHOW_MODAL, showModal)

                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            // CLEAR_TOP brings an existing SignInActivity to the top and clears the activities
            // above it. The username and start case are then written to its static instance.
            override fun loginWithExistingUsername(username: String?) {
                val intent = Intent(this@OTPActivity, SignInActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                SignInActivity._activity.username = username
                SignInActivity._activity.startCase = 1
                finish()
            }

            override fun setToken(givenToken: String?) {
                token = givenToken
            }

            // Returns a result flagged SHOW_ACCOUNT_INFO_SCREEN that carries the user under USER.
            override fun showAccountInfoScreen(user: User?) {
                val intent = Intent()
                intent.putExtra(SHOW_ACCOUNT_INFO_SCREEN, true)
                intent.putExtra(USER, user)
                setResult(RESULT_OK, intent)
                finish()
            }

            // CONSENT is added only when the answer asks for consent. The newbie flag comes from
            // the fragment, which passes data.isNewbie.
            override fun showAutoRegistrationView(uwls: UserWithLoginSuggestions?, isNewbie: Boolean) {
                val intent = Intent()
                intent.putExtra(SHOW_POST_LOGIN, true)
                intent.putExtra(SHOW_POST_LOGIN_IS_NEWBIE, isNewbie)
                intent.putExtra(USER, uwls?.user)
                if (uwls?.isShowConsent == true) intent.putExtra(CONSENT, uwls.servicesData)
                setResult(RESULT_OK, intent)
                finish()
            }

            // Same USER and CONSENT extras as auto-registration, but without the SHOW_POST_LOGIN
            // flags.
            override fun showConsentView(uwls: UserWithLoginSuggestions?, servicesData: ServicesData?) {
                val intent = Intent()
                intent.putExtra(USER, uwls?.user)
                if (uwls?.isShowConsent == true) intent.putExtra(CONSENT, uwls.servicesData)
                setResult(RESULT_OK, intent)
                finish()
            }

            // These two calls hand the answer straight to SignInActivity's static instance and do
            // not finish this activity.
            override fun showLoginSuggestions(suggestions: ArrayList<User>?, token: String?) {
                SignInActivity._activity.showLoginSuggestions(suggestions, token)
            }

            override fun showUsernameExistLogin(userWithLoginSuggestions: UserWithLoginSuggestions?, token: String?, reason: Int) {
                SignInActivity._activity.showUsernameExistLogin(userWithLoginSuggestions, token, reason)
            }

            override fun selectFlow(token: YoloToken?, userData: String?, userWrapper: User?) {}
            override fun selectFlow(token: YoloToken?, userData: String?, suggestionId: String?, userWrapper: User?) {}
        })
    }

    companion object {
        const val SHOW_POST_LOGIN = "SHOW_POST_LOGIN"
        const val SHOW_POST_LOGIN_IS_NEWBIE = "SHOW_POST_LOGIN_IS_NEWBIE"
        const val SHOW_ACCOUNT_INFO_SCREEN = "SHOW_ACCOUNT_INFO_SCREEN"
        const val USER = "USER"
        const val SHOW_MODAL = "CLOSE_ACTIVITY"
        const val OTP_PAGE = "OTP_PAGE"
        const val CLOSE_ACTIVITY = "CLOSE_ACTIVITY"
        const val CONSENT = "CONSENT"
        const val SHOW_SIGN_UP = "SHOW_SIGN_UP"
        const val CAME_FROM_INSIDE_THE_APP = "CAME_FROM_INSIDE_THE_APP"
        const val TOKEN = "TOKEN"
        const val RECOVERY_DATA = "RECOVERY_DATA"
        const val RECOVERY_DATA_MODEL = "RECOVERY_DATA_MODEL"
        const val UPDATED_USER = "UPDATED_USER"
        /**
         * Static and process-wide: it must be set before the device-authorisation path runs, and
         * it is passed on unchanged.
         */
        var setUpFastLoginCallback: DeviceAuthorizationManager.SetUpFastLoginCallback? = null
    }
}
