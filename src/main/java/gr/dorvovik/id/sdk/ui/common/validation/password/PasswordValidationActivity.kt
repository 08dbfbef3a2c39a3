/*
 * Asks for the user's current password, then either deletes the account or checks the password
 * with the server to get a token for changing the email or username. The activity is configured
 * through static companion fields instead of intent extras, so callers must set validationFlow,
 * user, token and the titles before starting it. As the user types, the password is stored and the
 * button enabled; a click checks the format and dispatches on validationFlow. A server
 * responseCode of 0 counts as success. Deletion then returns RESULT_OK at once, while the change
 * flows open a child screen and pass its RESULT_OK back to their own caller.
 */
package gr.dorvovik.id.sdk.ui.common.validation.password

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDeleteDataResponse
import gr.dorvovik.id.sdk.core.adapter.entity.response.ValidateResponse
import gr.dorvovik.id.sdk.core.enumeration.PasswordValidationFlowType
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView
import gr.dorvovik.id.sdk.ui.flow.details.email.ChangeRegistrationEmailActivity
import gr.dorvovik.id.sdk.ui.flow.details.phone.ChangeUsernameActivity
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil

class PasswordValidationActivity : BaseActivity() {

    private var headerTextView: TextView? = null
    private var textfield: FormLabelTextView? = null
    private var toolbarTitle: TextView? = null
    private var toolBarCloseButton: AppCompatImageView? = null
    private var submitButton: Button? = null
    /**
     * Holds the latest text from the watcher and stays null until the user first types.
     */
    private var password: String? = null

    /**
     * These are static, shared by every instance, and keep their values after the activity
     * finishes, so each launch relies on the caller resetting them.
     */
    companion object {
        var headerTitle: String? = null

        var toolbarTitleText: String? = null

        /**
         * Sent only with the delete request; the change flows use the token returned by the
         * validation call instead.
         */
        var token: String? = null

        var user: User? = null

        /**
         * Any flow other than DELETE_USER, CHANGE_EMAIL or CHANGE_USERNAME, including null, makes
         * the submit button do nothing once the format check passes.
         */
        var validationFlow: PasswordValidationFlowType? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_activity_password_validation)

        initUI()
    }

    private fun bindViews() {
        headerTextView = findViewById(R.id.header_text_view)
        textfield = findViewById(R.id.current_password)
        submitButton = findViewById(R.id.submitButton)
    }

    fun setNextButtonEnabled(enabled: Boolean) {
        submitButton?.isEnabled = enabled
    }

    private fun initSubmitButton() {
        // Other flows keep the button label set in the layout.
        if (validationFlow == PasswordValidationFlowType.CHANGE_EMAIL || validationFlow == PasswordValidationFlowType.CHANGE_USERNAME) {
            submitButton?.setText(R.string.continue_text)
        }

        textfield?.addTextChangedListener(object : AppTextWatcher() {
            override fun onTextChanged(s: String?) {
                password = s

                // Whitespace-only input such as "   " keeps the button disabled, but the real
                // format rule is applied only on click by validOldPassword.
                val enableButton = !s.isNullOrBlank()
                this@PasswordValidationActivity.setNextButtonEnabled(enableButton)
            }
        })
        submitButton?.setOnClickListener {
            if (StringUtils.validOldPassword(password)) {
                validatePassword(password)
            } else {
                // The call passes -1 as its code because no server response exists for this local
                // format failure.
                this.showError(-1, getString(R.string.invalid_password))
            }
        }
    }

    private fun initToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title)
        toolbarTitle?.text = toolbarTitleText

        toolBarCloseButton = findViewById(R.id.close)
        toolBarCloseButton?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back))
        toolBarCloseButton?.setColorFilter(ContextCompat.getColor(this, R.color.id_sdk_toolbarButtonColor), PorterDuff.Mode.SRC_IN)
        toolBarCloseButton?.visibility = View.VISIBLE
        toolBarCloseButton?.setOnClickListener {
            // Finishing without setResult leaves the caller with Android's default
            // RESULT_CANCELED.
            finish()
        }
    }


    private fun initUI() {
        bindViews()
        // Starts disabled because the watcher only enables the button after the first non-blank
        // text.
        setNextButtonEnabled(false)

        initSubmitButton()
        headerTextView?.text = headerTitle

        initToolbar()
    }

    private fun validatePassword(password: String?) {
        if (validationFlow == PasswordValidationFlowType.DELETE_USER) {
            deleteUser(password)
        } else if (validationFlow == PasswordValidationFlowType.CHANGE_EMAIL ||
            validationFlow == PasswordValidationFlowType.CHANGE_USERNAME
        ) {
            validatePasswordUserInfo()
        }
    }

    /**
     * The user's email is preferred as the identifier sent with the password. For example, an
     * empty email and the username "u1" give "u1". When no user is set, the result is "".
     */
    private fun getRegisterData(): String? {
        return when {
            PasswordValidationActivity.user != null -> {
                when {
                    StringUtils.isNotNullOrEmpty(PasswordValidationActivity.user?.email) -> PasswordValidationActivity.user?.email
                    else -> PasswordValidationActivity.user?.username
                }
            }
            else -> ""
        }
    }

    /**
     * A null resultCode comes from the transport-failure path. A non-null code other than the
     * handled one falls through to the generic error.
     */
    private fun showGenericError(resultCode: Int? = null) {
        if (resultCode != null) {
            // 34: wrong current password
            if (resultCode == 34) {
                showError(-1, getString(R.string.invalid_password))
                return
            }
        }

        showError("")
    }

    private fun deleteUser(password: String?) {
        showLoading()

        // loading is shown before the request, and both callback paths hide it again before they
        // show any result or error.
        ServiceProvider.getInstance(this).userService()?.deleteFinalUser(
            object : RequestCallback<ApiDeleteDataResponse> {
                override fun onSuccess(data: ApiDeleteDataResponse?) {
                    hideLoading()

                    // If data is null, showGenericError receives null and shows the generic error
                    // rather than the password message.
                    if (data != null && data.responseCode == 0) {
                        FirebaseSDKUtil.sendEvent("security_delete_user_success")
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        showGenericError(data?.responseCode)
                    }
                }

                override fun onError(error: RequestFailedException) {
                    hideLoading()
                    showGenericError()
                }
            }, token, password
        )
    }

    private fun validatePasswordUserInfo() {
        showLoading()

        ServiceProvider.getInstance(this).userService()?.validatePasswordForCredentials(
            object : RequestCallback<ValidateResponse> {
                override fun onSuccess(data: ValidateResponse?) {
                    hideLoading()

                    if (data != null && data.responseCode == 0) {
                        if (validationFlow == PasswordValidationFlowType.CHANGE_EMAIL) {
                            // The token from the validation response authorises the next screen.
                            proceedChangeEmail(data?.token)
                        } else {
                            proceedChangeUsername(data?.token)
                        }
                    } else {
                        showGenericError(data?.responseCode)
                    }
                }

                override fun onError(error: RequestFailedException) {
                    hideLoading()
                    showGenericError()
                }
            }, getRegisterData(), password
        )
    }

    /**
     * These request codes tell the two child screens apart in onActivityResult.
     */
    private val OPEN_CHANGE_EMAIL = 21
    private val OPEN_CHANGE_USERNAME = 22

    private fun proceedChangeEmail(token: String?) {
        val intent = Intent(this, ChangeRegistrationEmailActivity::class.java)
        // The child is configured through its own static fields before it starts, in the same way
        // this screen receives its inputs.
        ChangeRegistrationEmailActivity.token = token
        ChangeRegistrationEmailActivity.user = PasswordValidationActivity.user
        startActivityForResult(intent, OPEN_CHANGE_EMAIL)
    }

    private fun proceedChangeUsername(token: String?) {
        val intent = Intent(this, ChangeUsernameActivity::class.java)
        ChangeUsernameActivity.token = token
        ChangeUsernameActivity.user = PasswordValidationActivity.user
        startActivityForResult(intent, OPEN_CHANGE_USERNAME)
    }

    /**
     * Only RESULT_OK from a known child closes this screen with RESULT_OK. A cancelled child
     * leaves it open, so the user can retry or go back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == OPEN_CHANGE_USERNAME && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (requestCode == OPEN_CHANGE_EMAIL && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
