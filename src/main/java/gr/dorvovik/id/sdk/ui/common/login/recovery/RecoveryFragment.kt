/*
 * Lets a user choose or enter recovery data (an email or a mobile number) and submit it. On view
 * creation it reads the user from the service provider's token, binds the views and shows one of
 * two layouts, depending on whether that user already has recovery data. Radio buttons and text
 * watchers keep finalRecoveryData and the submit button's enabled state in step. On submit it
 * either validates the value and sends an OTP, or, for verified existing data, calls
 * changeRecoverOptions directly. Results reach the host through casts to RecoveryActivity, so the
 * fragment must be hosted by one.
 */
package gr.dorvovik.id.sdk.ui.common.login.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.models.ValidationMessage
import gr.dorvovik.id.sdk.core.util.PhoneUtils
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView
import gr.dorvovik.id.sdk.ui.util.DialogUtils

class RecoveryFragment : KotlinBaseFragment() {

    private var submitButton: Button? = null
    private var foundLayout: LinearLayout? = null
    private var notFoundLayout: LinearLayout? = null
    private var foundRecoveryField: FormLabelTextView? = null
    private var notFoundRecoveryField: FormLabelTextView? = null
    private var foundRadioGroup: RadioGroup? = null
    private var emailRadioButton: RadioButton? = null
    private var phoneRadioButton: RadioButton? = null
    private var newDataRadioButton: RadioButton? = null
    private var progressBar: ProgressBar? = null
    private var emailSeparator: View? = null
    private var phoneSeparator: View? = null
    /**
     * The one value that gets submitted. Text watchers, the radio listener, preselection and the
     * click handlers write it; validation, sendOTP, goToOTPScreen and updateRecoveryData read it.
     */
    private var finalRecoveryData: String? = null
    /**
     * Null when the service holds no token; every hasRecoveryData() check then compares false, so
     * the not-found layout and path are used.
     */
    private var user: User? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initUI, because showProperLayout and initSubmitButton both branch on
        // user.
        getUserModel()
        initUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun getLayoutId(): Int = R.layout.fragment_recovery

    /**
     * Looks views up through the fragment's view, so it only works once onCreateView has returned,
     * which is why it is reached from onViewCreated.
     */
    private fun bindViews() {
        foundLayout = view?.findViewById(R.id.foundLayout)
        notFoundLayout = view?.findViewById(R.id.notFoundLayout)
        foundRadioGroup = view?.findViewById(R.id.foundRadioGroup)
        emailRadioButton = view?.findViewById(R.id.emailRadioButton)
        phoneRadioButton = view?.findViewById(R.id.phoneRadioButton)
        newDataRadioButton = view?.findViewById(R.id.newDataRadioButton)
        foundRecoveryField = view?.findViewById(R.id.foundRecoveryField)
        notFoundRecoveryField = view?.findViewById(R.id.notFoundRecoveryField)
        submitButton = view?.findViewById(R.id.submitButton)
        progressBar = view?.findViewById(R.id.progressBar)
        emailSeparator = view?.findViewById(R.id.emailSeparator)
        phoneSeparator = view?.findViewById(R.id.phoneSeparator)
    }

    private fun getUserModel() {
        user = ServiceProvider.getInstance(context).userService().yoloToken?.user
    }

    override fun onPasswordFocused(focus: Boolean, textViewHeight: Int) {

    }

    /**
     * Only errorMessage is shown; the title argument is not used.
     */
    fun onFieldInvalid(title: Int, errorMessage: Int) {
        showMessageAndClose(errorMessage)
    }

    private fun initSubmitButton() {
        // Without recovery data the button starts disabled, and the not-found text watcher enables
        // it once non-blank text is typed.
        submitButton?.isEnabled = user?.hasRecoveryData() == true
        submitButton?.setOnClickListener {
            // Repeats the test used by showProperLayout at click time, so the click path matches
            // the layout that was shown.
            if (user?.hasRecoveryData() == true) {
                clickActionsForFoundData()
            } else {
                clickActionsForNotFoundData()
            }
        }
    }

    private fun initUI() {
        // Binding comes first because the later steps use the bound view fields.
        bindViews()
        showProperLayout()
        initSubmitButton()
    }

    private fun initFoundRecoveryDataUI() {
        foundLayout?.visibility = View.VISIBLE
        notFoundLayout?.visibility = View.GONE

        // The field is only visible while the new-data option is checked, so typed text becomes
        // the value and enables submit only when it is non-blank.
        foundRecoveryField?.addTextChangedListener(object : AppTextWatcher() {
            override fun onTextChanged(text: String?) {
                finalRecoveryData = text
                submitButton?.isEnabled = !text.isNullOrBlank()
            }
        })

        foundRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == newDataRadioButton?.id) {
                foundRecoveryField?.visibility = View.VISIBLE
            } else {
                foundRecoveryField?.visibility = View.GONE
            }

            // Email or phone options store that button's label and always enable submit. For
            // example, choosing the new-data option with an empty field keeps submit disabled
            // until the watcher sees text.
            submitButton?.isEnabled = when {
                checkedId == emailRadioButton?.id -> {
                    finalRecoveryData = emailRadioButton?.text.toString()
                    true
                }
                checkedId == phoneRadioButton?.id -> {
                    finalRecoveryData = phoneRadioButton?.text.toString()
                    true
                }
                checkedId == newDataRadioButton?.id -> {
                    finalRecoveryData = foundRecoveryField?.text.toString()

                    !foundRecoveryField?.text.isNullOrBlank()
                }
                else -> false
            }
        }
        // orEmpty maps a null recovery email to an empty string, so a missing email and an empty
        // one both hide the option and its separator.
        user?.recoverEmail.orEmpty().let {
            if (it.isNotEmpty()) {
                emailRadioButton?.text = it
                emailRadioButton?.visibility = View.VISIBLE
                emailSeparator?.visibility = View.VISIBLE
            } else {
                emailRadioButton?.visibility = View.GONE
                emailSeparator?.visibility = View.GONE
            }
        }
        user?.recoverPhone.orEmpty().let {
            if (it.isNotEmpty()) {
                phoneRadioButton?.text = it
                phoneRadioButton?.visibility = View.VISIBLE
                phoneSeparator?.visibility = View.VISIBLE
            } else {
                phoneRadioButton?.visibility = View.GONE
                phoneSeparator?.visibility = View.GONE
            }
        }
        // Preselect the first available recovery option, email before phone
        if (emailRadioButton?.visibility == View.VISIBLE) {
            emailRadioButton?.performClick()
            emailRadioButton?.id?.let { foundRadioGroup?.check(it) }
            // Assigned here as well, matching what the checked-change listener stores for this
            // button.
            finalRecoveryData = emailRadioButton?.text.toString()
        } else if (phoneRadioButton?.visibility == View.VISIBLE) {
            phoneRadioButton?.performClick()
            phoneRadioButton?.id?.let { foundRadioGroup?.check(it) }
            finalRecoveryData = phoneRadioButton?.text.toString()
        }
    }

    private fun initNotFoundRecoveryDataUI() {
        foundLayout?.visibility = View.GONE
        notFoundLayout?.visibility = View.VISIBLE
        // Same rule as the found-data watcher: the typed text becomes the value, and submit is
        // enabled only while it is non-blank.
        notFoundRecoveryField?.addTextChangedListener(object : AppTextWatcher() {
            override fun onTextChanged(text: String?) {
                finalRecoveryData = text
                submitButton?.isEnabled = !text.isNullOrBlank()
            }
        })
    }

    private fun checkRecoveryDataValidity(): Boolean {
        val isEmail = StringUtils.validateEmail(finalRecoveryData)
        val isMSISDN = PhoneUtils.isMobilePhone(finalRecoveryData)
        return when {
            isEmail -> {
                if (finalRecoveryData.equals(user?.email, ignoreCase = true) || finalRecoveryData.equals(user?.username, ignoreCase = true)) {
                    showError(-1, R.string.recovery_wrong_email)
                    false
                } else
                    true
            }
            isMSISDN -> {
                if (finalRecoveryData.equals(user?.mobileNumber, ignoreCase = true) || finalRecoveryData.equals(user?.username, ignoreCase = true)) {
                    showError(-1, R.string.recovery_wrong_msisdn)
                    false
                } else
                    true
            }
            else -> {
                showError(-1, R.string.login_invalid_username_inserted)
                false
            }
        }
    }

    private fun showProperLayout() {
        if (user?.hasRecoveryData() == true) {
            initFoundRecoveryDataUI()
        } else {
            initNotFoundRecoveryDataUI()
        }
    }

    private fun goToOTPScreen() {
        // Recomputed from the value itself, so any value that is not an email is passed to the OTP
        // screen as a phone number.
        val isEmail = StringUtils.validateEmail(finalRecoveryData)
        (activity as RecoveryActivity).startOTPActivity(finalRecoveryData, isEmail)
    }

    /**
     * Loading is hidden in both callbacks. On success the returned ValidationMessage is not read;
     * the flow just moves to the OTP screen.
     */
    private fun sendOTP() {
        showLoading()
        val userService = ServiceProvider.getInstance(context).userService()
        userService.sendValidationMessageForRecoveryData(finalRecoveryData, user?.guid, object : RequestCallback<ValidationMessage> {
            override fun onError(error: RequestFailedException?) {
                hideLoading()
                showError(error)
            }

            override fun onSuccess(data: ValidationMessage?) {
                hideLoading()
                goToOTPScreen()
            }
        })
    }

    /**
     * The value goes in the phone argument if it matches the mobile format, or in the email
     * argument if it matches the email format; the other argument is null. Both outcomes end in
     * performLogin, but on error only after the user taps OK on an uncancelable dialog.
     */
    private fun updateRecoveryData(token: String?) {
        showLoading()
        val isEmail = StringUtils.validateEmail(finalRecoveryData)
        val isMSISDN = PhoneUtils.isMobilePhone(finalRecoveryData)
        val userService = ServiceProvider.getInstance(context).userService()
        userService.changeRecoverOptions(if (isMSISDN) finalRecoveryData else null, if (isEmail) finalRecoveryData else null, token, object : RequestCallback<User> {
            override fun onError(error: RequestFailedException) {
                hideLoading()
                val dialogTitle = getString(R.string.error_subtitle)
                val errorMessage = getString(R.string.recovery_data_error)
                DialogUtils.showMessageWithCloseUncancelable(dialogTitle, errorMessage, activity, "OK") { di, _ ->
                    di.dismiss()
                    (activity as RecoveryActivity).performLogin()
                }
            }

            override fun onSuccess(data: User) {
                hideLoading()
                (activity as RecoveryActivity).performLogin()
            }
        })
    }

    private fun clickActionsForNotFoundData() {
        // Read straight from the field at click time instead of relying on the watcher's last
        // value.
        finalRecoveryData = notFoundRecoveryField?.text.toString()
        if (checkRecoveryDataValidity()) {
            sendOTP()
        }
    }

    /**
     * Three cases. Verified existing data with no new entry is saved directly, without an OTP.
     * With the new-data option, the field text is validated and an OTP is sent. Unverified
     * existing data is validated as already selected, then an OTP is sent. For example,
     * isVerifiedRecData true with the email option checked calls updateRecoveryData(null).
     */
    private fun clickActionsForFoundData() {
        if (user?.isVerifiedRecData == true && !newDataInserted()) {
            updateRecoveryData(null)
        } else if (newDataInserted()) {
            finalRecoveryData = foundRecoveryField?.text.toString()
            if (checkRecoveryDataValidity()) {
                sendOTP()
            }
        } else if (checkRecoveryDataValidity()) {
            sendOTP()
        }
    }

    private fun newDataInserted(): Boolean {
        // checkedRadioButtonId is -1 when nothing is checked, so the result is true only when the
        // new-data button itself is selected.
        val selectedRadioButtonId: Int? = foundRadioGroup?.checkedRadioButtonId
        return selectedRadioButtonId == newDataRadioButton?.id
    }

    override fun showMessageAndClose(message: Int) {
        // The dialog uses the base class's dialogTitle and the resolved message, with a single OK
        // button.
        DialogUtils.showMessageWithClose(dialogTitle, getString(message), context, getString(R.string.ok)) { _, _ ->
            RecoveryFragmentShowMessageAndCloseClosure1x1
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RecoveryFragment {
            return RecoveryFragment()
        }
    }
}
