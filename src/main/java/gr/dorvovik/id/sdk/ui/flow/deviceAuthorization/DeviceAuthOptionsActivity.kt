/*
 * Lets the user pick PIN or fingerprint device authorization and, once a method is registered,
 * manage or deactivate it. onCreate initializes the device authorization SDK and binds the toolbar
 * and option rows. initMode then asks the SDK which type is registered and shows either the
 * options panel or the manage panel. Picking an unregistered method requests a validation message
 * for the user's contact value and opens OTPActivity on success; manage and deactivate open
 * DeviceAuthActivity with a mode and finish this screen. Before either launch, the companion's
 * setUpFastLoginCallback is copied into that activity's static field, and a RESTART extra
 * delivered through onNewIntent re-runs initMode.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.UserSingleton
import gr.dorvovik.id.sdk.core.flow.deviceAuthorization.DeviceAuthorizationManager
import gr.dorvovik.id.sdk.core.models.ValidationMessage
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPActivity
import gr.dorvovik.id.sdk.ui.common.validation.phone.PhoneValidationExecutor
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil
import gr.dorvovik.id.sdk.ui.util.JsonUtils
import gr.valdato.deviceauth.DeviceAuthorizationSDK
import gr.valdato.deviceauth.enums.RegisteredAuthorizationType

class DeviceAuthOptionsActivity: BaseActivity() {
    /**
     * Says which registered method the manage panel is set up for; unlike
     * RegisteredAuthorizationType it has no NONE case.
     */
    private enum class ManageOptionsType {
        PIN,
        FINGERPRINT
    }

    /* UI */
    private var toolbarTitle: TextView? = null
    private var toolBarCloseButton: AppCompatImageView? = null
    private var toolBarDoneButton: AppCompatImageView? = null
    private var optionsLayout: LinearLayout? = null
    private var header: TextView? = null
    private var pinOptionLayout: RelativeLayout? = null
    private var pinOption: TextView? = null
    private var fingerprintOptionLayout: RelativeLayout? = null
    private var fingerprintOption: TextView? = null
    private var manageOptionsLayout: LinearLayout? = null
    private var manageLayout: RelativeLayout? = null
    private var manageOption: TextView? = null
    private var deactivateLayout: RelativeLayout? = null
    private var deactivateOption: TextView? = null

    private var usedPhoneForOTP: Boolean = true

    /* Logic */

    private fun getUserContactEmail(): String? {
        // Prefers the user held by UserSingleton and falls back to the user on the user service's
        // yoloToken.
        return if (UserSingleton.getInstance().user != null) UserSingleton.getInstance().user.email else ServiceProvider.getInstance(this).userService().yoloToken.user.email
    }

    private fun getUserContactPhone(): String? {
        // The username serves as the phone, with the same UserSingleton-then-yoloToken fallback as
        // getUserContactEmail.
        return if (UserSingleton.getInstance().user != null) UserSingleton.getInstance().user.username else ServiceProvider.getInstance(this).userService().yoloToken.user.username
    }

    private fun getUserContactValue(): String? {
        val userContactPhone = getUserContactPhone()
        val userContactEmail = getUserContactEmail()
        return if (StringUtils.isNotNullOrEmpty(userContactPhone)) userContactPhone else userContactEmail
    }

    private fun goToDeviceAuthorizationScreen(mode: DeviceAuthActivity.DeviceAuthMode) {
        val intent = Intent(this, DeviceAuthActivity::class.java)
        // The mode travels as its enum name, so the receiver must map it back by name.
        intent.putExtra("SELECTED_MODE", mode.name)
        // Assigned before startActivity so DeviceAuthActivity can read the callback when it
        // starts.
        DeviceAuthActivity.setUpFastLoginCallback = setUpFastLoginCallback
        startActivity(intent)
        // Finishing drops this screen from the back stack, so backing out of DeviceAuthActivity
        // does not land here.
        finish()
    }

    private fun goToValidateOTP(isForPIN: Boolean) {
        val otpPage = OTPActivity.OTPPage()
        // isForPIN picks the validation case; any false value means fingerprint.
        otpPage.validationCase = if (isForPIN) PhoneValidationExecutor.DEVICE_AUTHORIZATION_PIN_VALIDATION else PhoneValidationExecutor.DEVICE_AUTHORIZATION_FINGERPRINT_VALIDATION
        // Holds the contact value even when it is an email address.
        otpPage.phoneNumber = getUserContactValue()
        // validationEmail is filled only when the contact value passes email validation, for
        // instance when the username is empty and the email was chosen.
        if (StringUtils.validateEmail(getUserContactValue())) {
            otpPage.validationEmail = getUserContactEmail()
        }
        val intent = Intent(this, OTPActivity::class.java)
        // The page is passed as a JSON string under "OTP_PAGE", and this activity stays underneath
        // because it is not finished.
        intent.putExtra("OTP_PAGE", JsonUtils.convertJsonObjectToString(otpPage))
        OTPActivity.setUpFastLoginCallback = setUpFastLoginCallback
        startActivity(intent)
    }

    private fun hasSetFingerprint(): Boolean {
        // The SDK reports a single registered type, so a fingerprint registration makes hasSetPIN
        // false.
        return DeviceAuthorizationSDK.getRegisteredAuthorizationType(this).equals(
            RegisteredAuthorizationType.BIOMETRIC)
    }

    private fun hasSetPIN(): Boolean {
        return DeviceAuthorizationSDK.getRegisteredAuthorizationType(this).equals(
            RegisteredAuthorizationType.PIN)
    }

    private fun initMode() {
        // Each of the three registered types maps to one panel. BIOMETRIC and PIN set up the
        // manage panel for that method and hide the options. NONE shows the options.
        when (DeviceAuthorizationSDK.getRegisteredAuthorizationType(this)) {
            RegisteredAuthorizationType.BIOMETRIC -> {
                initManageOptionsUI(ManageOptionsType.FINGERPRINT)
                showOptionsUI(false)
                showManageOptionsUI(true)
            }
            RegisteredAuthorizationType.PIN -> {
                initManageOptionsUI(ManageOptionsType.PIN)
                showOptionsUI(false)
                showManageOptionsUI(true)
            }
            RegisteredAuthorizationType.NONE -> {
                showOptionsUI(true)
                // showManageOptionsUI acts only after initManageOptionsUI has bound
                // manageOptionsLayout; until then the safe call changes nothing.
                showManageOptionsUI(false)
            }
        }
    }

    /**
     * Must run before initMode, which toggles optionsLayout through this binding.
     */
    private fun initOptionsUI() {
        optionsLayout = findViewById(R.id.optionsLayout)
        header = findViewById(R.id.header)

        pinOptionLayout = findViewById(R.id.pinOptionLayout)
        pinOption = findViewById(R.id.pinOption)

        fingerprintOptionLayout = findViewById(R.id.fingerprintOptionLayout)
        fingerprintOption = findViewById(R.id.fingerprintOption)

        initPINOptions()
        initFingerprintOptions()
    }

    private fun initPINOptions() {
        // The PIN row is always shown, whatever the hardware.
        pinOptionLayout?.visibility = View.VISIBLE
        pinOptionLayout?.setOnClickListener {
            // An already registered PIN switches to its manage panel; otherwise the tap logs an
            // event and starts OTP-based activation.
            if (hasSetPIN()) {
                initManageOptionsUI(ManageOptionsType.PIN)
                showOptionsUI(false)
                showManageOptionsUI(true)
            } else {
                FirebaseSDKUtil.sendEvent(this, "sdk_login_options_pin_activation", true)

                sendOTPForActivation(DeviceAuthActivity.DeviceAuthMode.ACTIVATE_PIN)
            }
        }
    }

    private fun initFingerprintOptions() {
        // The fingerprint row appears only when the SDK reports biometrics on the device.
        fingerprintOptionLayout?.visibility = if (DeviceAuthorizationSDK.hasBiometrics(this)) View.VISIBLE else View.GONE
        fingerprintOptionLayout?.setOnClickListener {
            if (hasSetFingerprint()) {
                initManageOptionsUI(ManageOptionsType.FINGERPRINT)
                showOptionsUI(false)
                showManageOptionsUI(true)
            } else {
                FirebaseSDKUtil.sendEvent(this, "sdk_login_options_biometric_activation", true)

                sendOTPForActivation(DeviceAuthActivity.DeviceAuthMode.ACTIVATE_BIOMETRIC)
            }
        }
    }

    private fun initManageOptionsUI(type: ManageOptionsType) {
        // Views are looked up again on every call, and the listeners below replace earlier ones,
        // so the last type passed decides what manage and deactivate do.
        manageOptionsLayout = findViewById(R.id.manageOptionsLayout)
        manageLayout = findViewById(R.id.manageLayout)
        manageOption = findViewById(R.id.manageOption)
        deactivateLayout = findViewById(R.id.deactivateLayout)
        deactivateOption = findViewById(R.id.deactivateOption)

        when (type) {
            ManageOptionsType.PIN -> {
                // The toolbar title switches to the method's name while its manage panel is shown.
                setToolbarTitle(resources.getString(R.string.device_auth_pin_option))

                manageLayout?.setOnClickListener {
                    FirebaseSDKUtil.sendEvent(this, "sdk_login_options_manage_pin", true)

                    goToDeviceAuthorizationScreen(DeviceAuthActivity.DeviceAuthMode.CHANGE_PIN)
                }

                deactivateLayout?.setOnClickListener {
                    FirebaseSDKUtil.sendEvent(this, "sdk_login_options_disable_pin", true)

                    goToDeviceAuthorizationScreen(DeviceAuthActivity.DeviceAuthMode.DEACTIVATE_PIN)
                }
            }
            ManageOptionsType.FINGERPRINT -> {
                setToolbarTitle(resources.getString(R.string.device_auth_fingerprint_option))

                manageLayout?.setOnClickListener {
                    FirebaseSDKUtil.sendEvent(this, "sdk_login_options_manage_biometric", true)

                    goToDeviceAuthorizationScreen(DeviceAuthActivity.DeviceAuthMode.CHANGE_BIOMETRIC)
                }

                deactivateLayout?.setOnClickListener {
                    FirebaseSDKUtil.sendEvent(this, "sdk_login_options_disable_biometric", true)

                    goToDeviceAuthorizationScreen(DeviceAuthActivity.DeviceAuthMode.DEACTIVATE_BIOMETRIC)
                }
            }
        }
    }

    private fun initToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title)
        setToolbarTitle(resources.getString(R.string.device_auth_options_title))

        toolBarCloseButton = findViewById(R.id.close)
        toolBarCloseButton?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_close))
        toolBarCloseButton?.setColorFilter(ContextCompat.getColor(this, R.color.id_sdk_toolbarButtonColor), PorterDuff.Mode.SRC_IN)
        toolBarCloseButton?.visibility = View.VISIBLE
        toolBarCloseButton?.setOnClickListener {
            onBackPressed()
        }
        toolBarDoneButton = findViewById(R.id.done)
        // INVISIBLE hides the done button but keeps its space in the toolbar layout.
        toolBarDoneButton?.visibility = View.INVISIBLE
    }

    private fun initUI() {
        initToolbar()
        initOptionsUI()
    }

    private fun sendOTPForActivation(mode: DeviceAuthActivity.DeviceAuthMode) {
        // The loading indicator stays up until one of the two callbacks hides it.
        this.showLoading()
        ServiceProvider.getInstance(this@DeviceAuthOptionsActivity).userService().sendValidationMessageForDeviceAuthorization(this.getUserContactValue(), object: RequestCallback<ValidationMessage> {
            override fun onSuccess(data: ValidationMessage) {
                this@DeviceAuthOptionsActivity.hideLoading()

                // The returned ValidationMessage is not read. Only ACTIVATE_PIN yields the PIN
                // case; ACTIVATE_BIOMETRIC yields fingerprint.
                goToValidateOTP(mode == DeviceAuthActivity.DeviceAuthMode.ACTIVATE_PIN)
            }

            override fun onError(error: RequestFailedException?) {
                this@DeviceAuthOptionsActivity.hideLoading()

                // On failure the user stays on the options panel and sees the error.
                this@DeviceAuthOptionsActivity.showError(error)
            }
        })
    }

    private fun setToolbarTitle(title: String) {
        toolbarTitle?.text = title
    }

    private fun showManageOptionsUI(visible: Boolean) {
        manageOptionsLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showOptionsUI(visible: Boolean) {
        optionsLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // Back only finishes and sets no result.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_auth_options)

        // The SDK is initialized before initMode queries the registered type.
        DeviceAuthorizationManager.initDeviceAuthorizationSDK(this)

        initUI()

        // initUI runs first so the option views are bound when initMode toggles them.
        initMode()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent?.extras != null) {
            // Only a RESTART extra set to true refreshes the panels, as sent when
            // DeviceAuthSuccessActivity reorders this screen to the front.
            if (intent.extras!!.getBoolean(RESTART)) {
                initMode()
            }
        }
    }

    companion object {
        const val RESTART = "RESTART"
        /**
         * Static, so it is set before launching this screen and survives across instances until
         * replaced.
         */
        var setUpFastLoginCallback: DeviceAuthorizationManager.SetUpFastLoginCallback? = null
    }
}
