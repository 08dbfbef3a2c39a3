/*
 * Runs a screen where the user changes their password. Two text watchers copy each field's text
 * into fields and re-check whether submit may be enabled. Submit sends both passwords through the
 * user service: code 0 returns RESULT_OK and finishes, any other outcome shows an error. Focus on
 * the new-password field also drives scrolling so its hint stays visible. initUI needs the layout
 * set first, because every view lookup depends on it.
 */
package gr.dorvovik.id.sdk.ui.flow.pass

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.response.ChangePasswordResponse
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher
import gr.dorvovik.id.sdk.ui.common.listeners.OnFormLabelListener
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView
import gr.dorvovik.id.sdk.ui.util.ContextUtils

class ChangePasswordActivity: BaseActivity(), OnFormLabelListener {

    private var currentPasswordTextView: FormLabelTextView? = null
    private var newPasswordTextView: FormLabelTextView? = null
    private var submitButton: Button? = null

    /**
     * Latest text from the watchers; both stay null until the first edit, so submit starts
     * disabled.
     */
    private var newPassword: String? = null
    private var currentPassword: String? = null

    /**
     * Zero means no scroll target is recorded yet. Otherwise it holds the scrollY reached after
     * the first automatic scroll on focus.
     */
    private var maxScrollingPos = 0
    private var toolBarCloseButton: AppCompatImageView? = null
    private var toolbarTitle: TextView? = null

    private fun bindViews(){
        currentPasswordTextView = findViewById(R.id.currentPassword)
        newPasswordTextView = findViewById(R.id.newPassword)
        submitButton = findViewById(R.id.submitButton)
    }

    private fun changePassword() {
        showLoading()
        ServiceProvider.getInstance(this).userService()?.changeUsersPassword(currentPassword, newPassword, object: RequestCallback<ChangePasswordResponse> {
            override fun onSuccess(response: ChangePasswordResponse?) {
                hideLoading()
                // Only a non-null response with code 0 counts as success. A null response or any
                // other code goes to showGenericError.
                if (response != null && response.responseCode == 0) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    hideLoading()
                    showGenericError(response?.responseCode)
                }
            }

            override fun onError(requestFailedException: RequestFailedException) {
                hideLoading()
                showError(requestFailedException)
            }
        })
    }

    private fun showGenericError(resultCode: Int? = null) {
        // Response code 34 gets the invalid_password message; every other code, including null,
        // takes the other branch.
        if(resultCode == 34)
            showError(-1, getString(R.string.invalid_password))
        else
            showError("")
    }

    private fun enableButton() {
        // Submit is enabled only when StringUtils.validPassword accepts the new password and the
        // current one is non-empty. For example, a valid new password with an empty current field
        // keeps it disabled.
        setNextButtonEnabled(StringUtils.validPassword(newPassword) && !currentPassword.isNullOrEmpty())
    }

    private fun initTextFields() {
        newPasswordTextView?.addTextChangedListener(object: AppTextWatcher() {
            override fun onTextChanged(inputString: String?) {
                newPassword = inputString
                enableButton()
            }
        })

        currentPasswordTextView?.addTextChangedListener(object: AppTextWatcher(){
            override fun onTextChanged(inputString: String?) {
                currentPassword = inputString
                enableButton()
            }
        })

        // Passing this as listener is what routes focus changes to onPasswordFocused.
        newPasswordTextView?.setUnderlineHintOnPasswordFocus(getString(R.string.invalid_password_hint), this)

        newPasswordTextView?.setValidityCheck(FormLabelTextView.ValidityCheckTypeEnum.Password, R.string.invalid_password_hint)
    }

    /**
     * On the first focus, the view scrolls down after 250 ms by the field height plus
     * PASSWORD_EXTRA_MARGINS converted to pixels. At 500 ms the resulting scrollY is recorded.
     * Later focuses scroll back to that position only if the user is at or above it: with 600
     * recorded, scrollY 200 scrolls to 600 and scrollY 800 does nothing. If the recorded value is
     * still 0, the first-focus path runs again.
     */
    override fun onPasswordFocused(focus: Boolean, textViewHeight: Int) {
        val scrollView = findViewById<ScrollView>(R.id.main_scrollview)

        scrollView?.let {
            if (focus) {
                val handler = Handler()
                // On first focus scroll the field into view and remember the reached position
                if (maxScrollingPos == 0) {
                    handler.postDelayed({ scrollView.smoothScrollBy(0, textViewHeight + ContextUtils.convertDpToPixel(this,
                            FormLabelTextView.PASSWORD_EXTRA_MARGINS).toInt()) }, 250)
                    handler.postDelayed({ if (maxScrollingPos == 0) {
                            maxScrollingPos = scrollView.scrollY
                        } }, 500)
                } else if (maxScrollingPos >= scrollView.scrollY) {
                    handler.postDelayed({ scrollView.smoothScrollTo(0, maxScrollingPos) },
                            250)
                }
            }
        }
    }

    override fun onHintClicked(tooltip: Int, button: View?, focusTarget: View?) {

    }

    override fun onHintClicked(tooltip: String?, button: View?, focusTarget: View?) {

    }

    private fun initToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title)
        toolbarTitle?.text = getString(R.string.title_activity_change_password)

        toolBarCloseButton = findViewById(R.id.close)
        toolBarCloseButton?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back))
        toolBarCloseButton?.setColorFilter(ContextCompat.getColor(this, R.color.id_sdk_toolbarButtonColor), PorterDuff.Mode.SRC_IN)
        toolBarCloseButton?.visibility = View.VISIBLE

        toolBarCloseButton?.setOnClickListener { this.finish() }

    }

    /**
     * bindViews must come first since the later steps use the bound views. enableButton runs after
     * the watchers are attached, applying the disabled state for the initial null values.
     */
    private fun initUI() {
        bindViews()
        initTextFields()
        initToolbar()
        enableButton()
        submitButton?.setOnClickListener { changePassword() }
    }

    fun setNextButtonEnabled(enabled: Boolean) {
        submitButton?.isEnabled = enabled
    }

    /**
     * The layout must be set before initUI, or every findViewById returns null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_password_activity)
        initUI()
    }
}
