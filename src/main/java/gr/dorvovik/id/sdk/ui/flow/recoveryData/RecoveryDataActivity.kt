/*
 * Hosts RecoveryDataFragment so the user can set recovery data, meaning a phone number or email.
 * onCreate takes the yolo token from the user service and a sticky RecoveryDataViewModel from
 * EventBus; the model decides whether the close button appears. If the launching intent carries
 * both TOKEN and RECOVERY_DATA extras, the data is submitted at once. A successful update, the
 * error dialog's OK and a successful skip counter all end in performLogin, which finalizes sign-in
 * through SignIn with the stored token. The sticky model is removed only when the activity is
 * finishing.
 */
package gr.dorvovik.id.sdk.ui.flow.recoveryData

import android.os.Bundle
import android.view.View

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.models.RecoveryDataViewModel
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.models.YoloToken
import gr.dorvovik.id.sdk.core.util.PhoneUtils
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.util.ContextUtils
import gr.dorvovik.id.sdk.ui.util.DialogUtils

import org.greenrobot.eventbus.EventBus

class RecoveryDataActivity: BaseActivity() {
    /**
     * Set in onCreate. Its guid goes to the fragment, and the whole token goes to each SignIn
     * call.
     */
    var yoloToken: YoloToken? = null
    /**
     * Null when no sticky event was posted. In that case the close button is hidden and the
     * fragment receives null.
     */
    var model: RecoveryDataViewModel? = null

    private fun checkIfCameFromVerificationSuccessScreen() {
        ContextUtils.hideKeyboard(this)
        val hasToken = intent?.hasExtra("TOKEN")?: false
        "TOKEN: $hasToken".let {  }

        val hasRecoveryData = intent?.hasExtra("RECOVERY_DATA")?: false
        "RECOVERY DATA: $hasRecoveryData".let {  }

        // Both extras are required; if either is missing, nothing is submitted here.
        if(intent?.hasExtra("TOKEN")?: false && intent?.hasExtra("RECOVERY_DATA")?: false)
            updateRecoveryData(intent.getStringExtra("TOKEN"), intent.getStringExtra("RECOVERY_DATA"))
    }


    /**
     * Only an explicit true shows close; a null model or a skippable value other than true hides
     * it.
     */
    override fun showClose(): Boolean = model?.skippable == true

    /**
     * Confirmation shown on close. The negative action registers the skip through setUpCounter,
     * and the positive action just dismisses the dialog.
     */
    private fun showErrorModal() {
        DialogUtils.showMessageWithTwoOptions(
            getString(R.string.tap_on_skip_modal_title),
            getString(R.string.tap_on_skip_modal_message),
            getString(R.string.tap_on_skip_modal_negative_action),
            getString(R.string.tap_on_skip_modal_positive_action),
            this,
            { _, _ -> setUpCounter() },
            null
        )
    }

    private fun updateRecoveryData(token: String?, recoveryData: String?) {
        showLoading()
        // Each check is independent. A valid mobile number fills phone, a valid email fills email,
        // and a value matching neither sends both as null.
        val isEmail = StringUtils.validateEmail(recoveryData)

        var phone: String? = null
        var email: String? = null

        if (PhoneUtils.validMobilePhone(recoveryData))
            phone = recoveryData

        if (isEmail)
            email = recoveryData

        ServiceProvider.getInstance(this).userService().changeRecoverOptions(phone, email, token, object: RequestCallback<User> {
            override fun onSuccess(response: User) {
                hideLoading()
                performLogin()
            }

            override fun onError(requestFailedException: RequestFailedException) {
                val activity = this@RecoveryDataActivity
                hideLoading()
                // The dialog cannot be cancelled and its OK still calls performLogin, so login is
                // finalized whether or not the update succeeded.
                DialogUtils.showMessageWithCloseUncancelable(
                    getString(R.string.error_subtitle),
                    getString(R.string.recovery_data_error),
                    activity,
                    "OK") { dialog, _ ->
                    dialog.dismiss()
                    activity.performLogin()
                }
            }
        })
    }

    fun initUI() {
        ContextUtils.hideKeyboard(this)
        val closeView = findViewById<View>(R.id.close)
        closeView?.visibility = if (showClose()) View.VISIBLE else View.GONE
        // Close does not finish the activity; it opens the skip confirmation.
        closeView?.setOnClickListener(View.OnClickListener { showErrorModal() })

        toolbarTitleView?.setText(R.string.title_recover_dorvovik_id)
        // replace swaps out any fragment already in the container, including one restored after
        // recreation.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, RecoveryDataFragment.newInstance(model, yoloToken?.guid))
            .commit()
    }

    /**
     * The content view and the token and model are set before super.onCreate. The sticky event is
     * kept while this activity lives, so a recreated instance reads it again, and removed when it finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.sdk_recovery_activity)
        yoloToken = ServiceProvider.getInstance(this).userService().yoloToken
        model = EventBus.getDefault().getStickyEvent(RecoveryDataViewModel::class.java)
        // super.onCreate runs after the token and model are set.
        super.onCreate(savedInstanceState)
        this.initUI()
        // Runs after initUI, so the fragment is already committed before any automatic submit
        // starts.
        checkIfCameFromVerificationSuccessScreen()
    }

    override fun onDestroy() {
        // isFinishing separates a real finish from recreation, so a recreated instance can still
        // read the sticky model.
        if (isFinishing)
            model?.let { EventBus.getDefault().removeStickyEvent(it) }
        super.onDestroy()
    }

    fun startOTPActivity(validationData: String?, isEmail: Boolean, model: RecoveryDataViewModel?) =
        SignIn.getInstance(this).goToOTPScreen(yoloToken, validationData, isEmail, model)

    fun performLogin() = SignIn.getInstance(this).finalizeLogin(yoloToken, null, this)

    fun setUpCounter() {
        showLoading()
        // On success the skip is treated as done and login finalizes. On error the user stays on
        // this screen with the error shown.
        ServiceProvider.getInstance(this).userService().setUpCounterRecoveryData(object: RequestCallback<StatusResponse> {
            override fun onSuccess(response: StatusResponse?) {
                hideLoading()
                performLogin()
            }

            override fun onError(requestFailedException: RequestFailedException?) {
                hideLoading()
                showError(requestFailedException)
            }
        })
    }
}
