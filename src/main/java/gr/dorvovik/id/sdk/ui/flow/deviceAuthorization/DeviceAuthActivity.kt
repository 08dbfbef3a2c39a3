/*
 * Runs a PIN keypad screen that, depending on a mode passed in the launching intent, does one of
 * three things: stores a master key under a new PIN, loads the key back with an entered PIN or a
 * biometric prompt, or deactivates the registered authorization. onCreate picks a layout by screen
 * diagonal, reads yolo from the user service, initializes the device-auth SDK, resolves the mode
 * and builds the UI. Half a second later it may open a biometric prompt or confirmation dialog.
 * The keypad fills pin once four digits are typed and enables the done button, whose handler
 * routes by mode to registerPIN or loginWithPIN. Results leave through success, options or
 * credential-login navigation, or through the static callbacks in the companion object.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.flow.deviceAuthorization.DeviceAuthorizationManager
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.common.NumPadListener
import gr.dorvovik.id.sdk.ui.component.deviceAuthorization.NumPadLayoutHelper
import gr.dorvovik.id.sdk.ui.component.deviceAuthorization.PinView
import gr.dorvovik.id.sdk.ui.flow.deviceAuthorization.DeviceAuthActivity.DeviceAuthMode.*
import gr.dorvovik.id.sdk.ui.util.DialogUtils
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil
import gr.valdato.deviceauth.DeviceAuthorizationSDK
import gr.valdato.deviceauth.callbacks.BiometricsCallback
import gr.valdato.deviceauth.callbacks.LoadMasterKeyCallback
import gr.valdato.deviceauth.enums.BiometricsCancelType
import gr.valdato.deviceauth.enums.BiometricsErrorType
import gr.valdato.deviceauth.enums.RegisteredAuthorizationType
import gr.valdato.deviceauth.models.BiometricsUIModel

import java.lang.ref.WeakReference

import kotlin.math.pow

import timber.log.Timber

/**
 * Per-screen state: yolo starts as the stored user value and is replaced by any key recovered from
 * a PIN or biometric login; pin stays null until four digits are entered.
 */
class DeviceAuthActivity : BaseActivity() {

    /**
     * Set to this in onCreate; it is read only as a non-null guard before deactivating
     * authorization in the biometric enrollment paths.
     */
    private var context: Context? = null
    /**
     * Passed to storeMasterKey, to the biometric sign-up dialog, to
     * saveYoloAfterFastLoginDeactivation and to fastLoginCallback. It is overwritten by the key
     * returned on a successful PIN or fingerprint login.
     */
    private var yolo: String? = null
    /**
     * Null until the keypad reports a full PIN, and reset to null by clearPin. registerPIN and
     * loginWithPIN dereference it with !!, so the done handler checks that it is non-empty first.
     */
    private var pin: String? = null
    /**
     * Default used when the intent carries no mode extra.
     */
    private var selectedMode: DeviceAuthMode = ACTIVATE_PIN
    private var toolBarCloseButton: AppCompatImageView? = null
    private var toolBarDoneButton: AppCompatImageView? = null
    private var toolbarTitle: TextView? = null
    private var header: TextView? = null
    private var logo: ImageView? = null
    private var forgotPin: Button? = null
    private var mNumPadLayoutHelper: NumPadLayoutHelper? = null
    private var pinLayout: PinView? = null

    companion object {

        /**
         * Digit count handed to the keypad helper and compared with the typed text length to
         * decide when done is enabled.
         */
        private const val PIN_SIZE = 4

        /**
         * Intent extra key; its value must be the exact name of a DeviceAuthMode constant, because
         * initSelectedMode uses valueOf.
         */
        const val SELECTED_MODE = "SELECTED_MODE"

        /**
         * Static and assigned from outside before launch; continueLoginProcess hands yolo to it.
         * Being static, it outlives any single activity instance.
         */
        var fastLoginCallback: DeviceAuthorizationManager.FastLoginCallback? = null

        /**
         * Receives doLogOut after logout has cleared the registration and finished this screen.
         */
        var setUpFastLoginCallback: DeviceAuthorizationManager.SetUpFastLoginCallback? = null
    }

    /**
     * Does nothing when the layout has no done button.
     */
    private fun enableDoneButton(enable: Boolean) {
        this.toolBarDoneButton?.let {
            this.toolBarDoneButton?.isEnabled = enable
        }
    }

    /**
     * Diagonal in inches is sqrt(w² + h²) of pixel size divided by physical dpi. For example,
     * 1080x1920 px at 420 dpi gives 2.57 and 4.57 inches, so the diagonal is about 5.24 and the
     * larger layout is chosen. Any exception falls back to 4.0.
     */
    private fun getDeviceInches(): Double {
        var yInches = 4.0
        try {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)

            val widthPixels = metrics.widthPixels.toDouble()
            val heightPixels = metrics.heightPixels.toDouble()

            val widthDpi = metrics.xdpi
            val heightDpi = metrics.ydpi

            val widthInches = widthPixels / widthDpi
            val heightInches = heightPixels / heightDpi

            return Math.sqrt(widthInches.pow(2) + heightInches.pow(2))
        } catch (throwable: Exception) {

        }
        return yInches
    }

    /**
     * Clears the registered authorization and removes the saved yolo through SignIn, closes this
     * screen, then starts credential login. Reached from forgot-PIN in login mode and when the
     * device reports no biometrics.
     */
    private fun goToLoginWithCredentials() {
        DeviceAuthorizationSDK.deactivateRegisteredAuthorization(this)
        SignIn.getInstance(this).removeYoloAfterLogout()
        finish()
        SignIn.getInstance(this).loginWithCredentials()
    }

    /**
     * REORDER_TO_FRONT brings an existing options activity forward instead of stacking a new one,
     * then this screen finishes.
     */
    private fun goToOptionsScreen() {
        val intent = Intent(this, DeviceAuthOptionsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        finish()
    }

    /**
     * Passes title and message as TITLE and MESSAGE extras. It is internal rather than private, so
     * code elsewhere in the module can call it.
     */
    internal fun goToSuccessScreen(title: String, message: String) {
        val intent = Intent(this, DeviceAuthSuccessActivity::class.java)
        intent.putExtra("TITLE", title)
        intent.putExtra("MESSAGE", message)
        startActivity(intent)
        finish()
    }

    private fun initDoneButtonClick() {
        toolBarDoneButton?.let {
            toolBarDoneButton?.setOnClickListener {
                // Nothing happens until a PIN is captured. Activation modes store the master key
                // under the new PIN; every other mode first verifies the PIN by loading the master
                // key. Each branch gets its own callback object built with this activity.
                if (StringUtils.isNotNullOrEmpty(pin)) {
                    when (selectedMode) {
                        ACTIVATE_PIN -> registerPIN(DeviceAuthActivityInitDoneButtonClickClosure1x1(this))
                        ACTIVATE_BIOMETRIC -> registerPIN(DeviceAuthActivityInitDoneButtonClickClosure1x2(this))
                        CHANGE_PIN -> loginWithPIN(DeviceAuthActivityInitDoneButtonClickClosure1x3(this))
                        CHANGE_BIOMETRIC -> loginWithPIN(DeviceAuthActivityInitDoneButtonClickClosure1x4(this))
                        LOGIN -> loginWithPIN(DeviceAuthActivityInitDoneButtonClickClosure1x5(this))
                        DEACTIVATE_PIN -> loginWithPIN(DeviceAuthActivityInitDoneButtonClickClosure1x6(this))
                        DEACTIVATE_BIOMETRIC -> loginWithPIN(DeviceAuthActivityInitDoneButtonClickClosure1x7(this))
                    }
                }
            }
        }
    }

    /**
     * Hidden while activating. In login mode it carries the login-specific label and its dialog
     * leads to credential login; in other modes it leads to the logout choice.
     */
    private fun initForgotButton() {
        forgotPin = findViewById(R.id.forgot_pin)
        if (selectedMode == LOGIN) {
            forgotPin?.text = resources.getString(R.string.device_auth_forgot_pin_title_on_login)
        } else {
            forgotPin?.text = resources.getString(R.string.device_auth_forgot_pin_option)
        }
        forgotPin?.visibility = when (selectedMode) {
            ACTIVATE_PIN, ACTIVATE_BIOMETRIC -> View.GONE
            else -> View.VISIBLE
        }

        // The analytics event is sent before the dialog opens, whatever the user then picks.
        forgotPin?.setOnClickListener {
            FirebaseSDKUtil.sendEvent(this, "sdk_login_option_forgot_pin", true)
            showErrorAlertForForgottenPIN(selectedMode == LOGIN)
        }
    }

    /**
     * Every mode has its own header string, so adding a DeviceAuthMode constant makes this when
     * expression fail to compile until a branch is added.
     */
    private fun initHeader() {
        header = findViewById(R.id.header)
        header?.let {
            header?.text = when (selectedMode) {
                ACTIVATE_PIN -> resources.getString(R.string.device_auth_activate_pin_header)
                ACTIVATE_BIOMETRIC -> resources.getString(R.string.device_auth_activate_fingerprint_header)
                CHANGE_PIN -> resources.getString(R.string.device_auth_change_pin_validation_header)
                CHANGE_BIOMETRIC -> resources.getString(R.string.device_auth_change_fingerprint_validation_header)
                LOGIN -> resources.getString(R.string.device_auth_pin_login_header)
                DEACTIVATE_PIN -> resources.getString(R.string.device_auth_deactivate_pin_header)
                DEACTIVATE_BIOMETRIC -> resources.getString(R.string.device_auth_deactivate_fingerprint_header)
            }
        }
    }

    private fun initLogo() {
        logo = findViewById(R.id.logo)
        logo?.let {
            logo?.visibility = if (selectedMode == LOGIN) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds the keypad helper from a weak reference to this activity, the numpad view and
     * PIN_SIZE. Its listener mirrors typed text into the PIN view.
     */
    private fun initNumPadLayout() {
        mNumPadLayoutHelper = NumPadLayoutHelper(
            WeakReference(this), findViewById(R.id.numpad), PIN_SIZE, false,
            object : NumPadListener {
                override fun clearPin() {
                    pinLayout?.let {
                        pinLayout?.setText("")
                    }
                    pin = null
                }

                override fun setPinText(text: String) {
                    pinLayout?.let {
                        pinLayout?.setText(text)

                        // For example, after three digits done stays disabled; the fourth copies
                        // the helper's pin into pin and enables done.
                        if (text.length == PIN_SIZE) {
                            pin = mNumPadLayoutHelper?.pin
                            enableDoneButton(true)
                        } else {
                            enableDoneButton(false)
                        }
                    }
                }

                override fun clickedAction() {

                }
            })
        // Resets the helper so the screen starts with no digits.
        mNumPadLayoutHelper?.clearPin()
    }

    private fun initPinLayout() {
        pinLayout = findViewById(R.id.pin_layout)
        pinLayout?.let {
            pinLayout?.setAllowShowing(true)
        }
    }

    /**
     * Null or empty keeps the ACTIVATE_PIN default. A string that matches no constant makes
     * valueOf throw IllegalArgumentException.
     */
    private fun initSelectedMode() {
        val selectedModeExtra = intent?.getStringExtra(SELECTED_MODE)
        if (selectedModeExtra != null && selectedModeExtra.isNotEmpty()) {
            selectedMode = DeviceAuthMode.valueOf(selectedModeExtra)
        }
    }

    /**
     * In login mode the title is blank and close is INVISIBLE, which keeps its space;
     * onBackPressed likewise ignores back in login mode.
     */
    private fun initToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title)
        setToolbarTitle(if (selectedMode == LOGIN) "" else resources.getString(R.string.device_auth_insert_pin))

        toolBarCloseButton = findViewById(R.id.close)
        toolBarCloseButton?.let {
            toolBarCloseButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_action_close
                )
            )
        }
        toolBarCloseButton?.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.id_sdk_toolbarButtonColor
            ), PorterDuff.Mode.SRC_IN
        )
        // Close goes through onBackPressed, so it obeys the same login-mode rule.
        toolBarCloseButton?.setOnClickListener { onBackPressed() }
        toolBarCloseButton?.visibility = if (selectedMode == LOGIN) View.INVISIBLE else View.VISIBLE

        toolBarDoneButton = findViewById(R.id.done)
        toolBarDoneButton?.let {
            toolBarDoneButton?.visibility = View.VISIBLE
        }
        toolBarDoneButton?.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.id_sdk_toolbarDoneButtonColor
            ), PorterDuff.Mode.SRC_IN
        )
        // Done starts disabled and only the keypad listener enables it; the click handler is
        // attached after the button has been looked up.
        enableDoneButton(false)
        initDoneButtonClick()
    }

    /**
     * initPinLayout must run before initNumPadLayout. The keypad listener writes through
     * pinLayout?.let, so with a null pinLayout the PIN would never be captured. initToolbar comes
     * first because enableDoneButton needs the done button.
     */
    private fun initUI() {
        initToolbar()
        initLogo()
        initHeader()
        initForgotButton()
        initPinLayout()
        initNumPadLayout()
    }

    /**
     * Opens the SDK biometric login dialog. On success the generated key replaces yolo before
     * onDone. ERROR_NO_BIOMETRICS sends the user to credential login. Other errors, single failed
     * attempts and cancellations are only logged or ignored, and never reach the callback.
     */
    private fun loginWithFingerprint(callback: AuthorizationActionCallback?) {
        DeviceAuthorizationSDK.showBiometricsLoginDialog(
            WeakReference(this),
            object : BiometricsCallback {
                override fun onAuthenticationSucceeded(generatedKey: String?) {
                    yolo = generatedKey
                    callback?.onDone()
                }

                override fun onAuthenticationFailed() {

                }

                override fun onAuthenticationError(
                    errorType: BiometricsErrorType,
                    message: CharSequence
                ) {
                    Timber.d("${errorType.name}: $message")
                    if (errorType == BiometricsErrorType.ERROR_NO_BIOMETRICS)
                        goToLoginWithCredentials()
                }

                override fun onAuthenticationCanceled(cancelType: BiometricsCancelType) {
                    Timber.d("user cancelled login with fingerprint: ${cancelType.name}")
                }
            })
    }

    /**
     * Asks the SDK to decrypt the master key with the entered PIN. Success stores it in yolo and
     * calls onDone. A rejected PIN calls onFail, as does any thrown exception, including the
     * NullPointerException from pin!! when pin is null.
     */
    private fun loginWithPIN(callback: AuthorizationActionCallback?) {
        try {
            DeviceAuthorizationSDK.loadMasterKey(
                this,
                pin!!,
                object : LoadMasterKeyCallback {
                    override fun onSuccess(decryptedMasterKey: String) {
                        yolo = decryptedMasterKey
                        callback?.onDone()
                    }

                    override fun onFail() {
                        callback?.onFail()
                    }
                })
        } catch (e: Exception) {
            callback?.onFail()
        }
    }

    /**
     * Deactivation and finish happen before doLogOut. With no callback set, only the deactivation
     * takes place.
     */
    private fun logout() {
        DeviceAuthorizationSDK.deactivateRegisteredAuthorization(this)
        finish()
        setUpFastLoginCallback?.doLogOut()
    }

    /**
     * Opens the SDK biometric sign-up dialog with the current yolo; results reach callback through
     * the wrapper object built from it.
     */
    private fun registerFingerPrint(callback: AuthorizationActionCallback) {
        DeviceAuthorizationSDK.showBiometricsSignUpDialog(
            WeakReference(this), DeviceAuthActivityRegisterFingerPrintClosure2(callback), yolo
        )
    }

    /**
     * Success shows the fingerprint success screen, and failure shows the generic error, which
     * itself deactivates authorization. Cancelling returns to options. Only when shouldDeactivate
     * is true does a cancelled enrollment also clear the registration first.
     */
    private fun registerFingerprint(shouldDeactivate: Boolean) {
        registerFingerPrint(object : AuthorizationActionCallback {
            override fun onDone() {
                goToSuccessScreen(
                    resources.getString(R.string.device_auth_fingerprint_option),
                    resources.getString(R.string.device_auth_success_register_fingerprint)
                )
            }

            override fun onFail() {
                showGenericErrorAlert()
            }

            override fun onBiometricCancel() {
                if (shouldDeactivate) {
                    context?.let {
                        DeviceAuthorizationSDK.deactivateRegisteredAuthorization(
                            context!!
                        )
                    }
                }
                goToOptionsScreen()
            }
        })
    }

    /**
     * Stores yolo under the entered PIN. A null pin or yolo throws on !!, and that, like any other
     * exception, is reported through onFail.
     */
    private fun registerPIN(callback: AuthorizationActionCallback?) {

        try {
            DeviceAuthorizationSDK.storeMasterKey(
                this,
                pin!!,
                yolo!!,
                DeviceAuthActivityRegisterPINClosure(callback)
            )
        } catch (e: Exception) {
            callback?.onFail()
        }
    }

    private fun setToolbarTitle(title: String) {
        toolbarTitle?.text = title
    }

    /**
     * Passes the login texts to the SDK before opening the prompt. A successful scan deactivates
     * the registration, hands yolo (now the key from the scan) to SignIn, and shows the success
     * screen. Failure and cancel leave the user on this screen.
     */
    private fun showDeactivateBiometricDialog() {
        updateBiometricsDialogTexts(
            true,
            resources.getString(
                R.string.device_auth_login_and_deactivate_fingerprint_title,
                SignIn.getInstance(this).getAppName()
            ),
            resources.getString(R.string.device_auth_validate_fingerprint_subtitle)
        )
        loginWithFingerprint(object : AuthorizationActionCallback {
            override fun onDone() {
                deactivateRegisteredAuthorizationAfterDeactivation()
                goToSuccessScreen(
                    resources.getString(R.string.device_auth_deactivate_fingerprint_success_title),
                    resources.getString(R.string.device_auth_deactivate_fingerprint_success_message)
                )
            }

            override fun onFail() {

            }

            override fun onBiometricCancel() {
                super.onBiometricCancel()
            }
        })
    }

    /**
     * Uncancelable two-option dialog. The first button clears the registered authorization and
     * returns to options. The second sets the sign-up texts and starts enrollment with
     * shouldDeactivate true, so a cancelled enrollment also clears the registration.
     */
    internal fun showEnableBiometricPostDialog() {
        DialogUtils.showMessageWithTwoOptionsUnCancelable(
            resources.getString(R.string.device_auth_activate_fingerprint_title),
            resources.getString(R.string.device_auth_fingerprint_option),
            resources.getString(R.string.device_auth_forgot_pin_cancel),
            resources.getString(R.string.continue_text),
            this,
            { dialog, _ ->
                dialog.cancel()
                context?.let {
                    DeviceAuthorizationSDK.deactivateRegisteredAuthorization(
                        context!!
                    )
                }
                goToOptionsScreen()
            }, { dialog, _ ->
                dialog.cancel()
                updateBiometricsDialogTexts(
                    false, resources.getString(R.string.device_auth_activate_fingerprint_title),
                    resources.getString(R.string.device_auth_activate_fingerprint_subtitle)
                )
                registerFingerprint(true)
            })
    }

    /**
     * Login mode offers only OK, which leads to credential login. Other modes offer cancel, which
     * just dismisses, or logout.
     */
    private fun showErrorAlertForForgottenPIN(isLoginMode: Boolean = false) {
        if (isLoginMode) {
            DialogUtils.showMessageWithClose(
                resources.getString(R.string.device_auth_forgot_pin_title_on_login),
                resources.getString(R.string.device_auth_forgot_pin_message_on_login),
                this,
                resources.getString(R.string.ok_button),
                { dialog, _ ->
                    dialog.cancel()
                    goToLoginWithCredentials()
                })
        } else {
            DialogUtils.showMessageWithTwoOptionsCancelable(
                resources.getString(R.string.device_auth_forgot_pin_title),
                resources.getString(R.string.device_auth_forgot_pin_message),
                resources.getString(R.string.device_auth_forgot_pin_cancel),
                resources.getString(R.string.device_auth_forgot_pin_logout),
                this,
                { dialog, _ -> dialog.cancel() },
                { dialog, _ ->
                    dialog.cancel()
                    logout()
                })
        }
    }

    /**
     * Unlike the enable variant, cancel returns to options without deactivating. Continue enrolls
     * with shouldDeactivate false, so a cancelled enrollment keeps the existing registration.
     */
    internal fun showUpdateBiometricPostDialog() {
        DialogUtils.showMessageWithTwoOptionsUnCancelable(
            resources.getString(R.string.device_auth_change_fingerprint_title),
            resources.getString(R.string.device_auth_fingerprint_option),
            resources.getString(R.string.device_auth_forgot_pin_cancel),
            resources.getString(R.string.continue_text),
            this,
            { dialog, _ ->
                dialog.cancel()
                goToOptionsScreen()
            }, { dialog, _ ->
                dialog.cancel()
                updateBiometricsDialogTexts(
                    false, resources.getString(R.string.device_auth_change_fingerprint_title),
                    resources.getString(R.string.device_auth_change_fingerprint_subtitle)
                )
                registerFingerprint(false)
            })
    }

    /**
     * Builds a fresh BiometricsUIModel and fills only the login fields or only the sign-up fields,
     * then re-initializes the SDK with it. A null subtitle becomes empty for login but is passed
     * on as null for sign-up.
     */
    private fun updateBiometricsDialogTexts(isLogin: Boolean, title: String, subtitle: String?) {
        val value = BiometricsUIModel(this)
        if (isLogin) {
            value.logInTitle = title
            value.logInSubTitle = subtitle ?: ""
            value.logInDescription = ""
            value.logInCancelButton = resources.getString(R.string.cancel)

        } else {
            value.signUpTitle = title

            value.signUpSubTitle = subtitle
            value.signUpDescription = ""
            value.signUpCancelButton = resources.getString(R.string.cancel)
        }
        DeviceAuthorizationSDK.initialize(this, value)
    }

    /**
     * Acts only in DEACTIVATE_BIOMETRIC mode, from onCreate's delayed task. It asks for
     * confirmation, then either returns to options or opens the fingerprint check that performs
     * the deactivation.
     */
    private fun checkIfHasToValidateFingerprintInOrderToDeactivateIt() {
        if (selectedMode == DEACTIVATE_BIOMETRIC) {
            DialogUtils.showMessageWithTwoOptionsUnCancelable(
                resources.getString(R.string.device_auth_deactivate_fingerprint_dialog_title),
                resources.getString(R.string.device_auth_deactivate_fingerprint_dialog_message),
                resources.getString(R.string.device_auth_deactivate_fingerprint_dialog_cancel),
                resources.getString(R.string.device_auth_deactivate_fingerprint_dialog_confirm),
                this,
                { dialog, _ ->
                    dialog.cancel()
                    goToOptionsScreen()
                }, { dialog, _ ->
                    dialog.cancel()
                    showDeactivateBiometricDialog()
                })
        }
    }

    /**
     * In login mode with a biometric registration, the fingerprint prompt opens straight away and
     * success completes login with the key from the scan. Otherwise the user types the PIN.
     */
    private fun checkIfHasToLoginWithFingerprint() {
        if (selectedMode == LOGIN) {
            if (DeviceAuthorizationSDK.getRegisteredAuthorizationType(this) == RegisteredAuthorizationType.BIOMETRIC) {
                updateBiometricsDialogTexts(
                    true,
                    resources.getString(
                        R.string.device_auth_login_and_deactivate_fingerprint_title,
                        SignIn.getInstance(this).getAppName()
                    ),
                    resources.getString(R.string.device_auth_login_with_fingerprint_subtitle)
                )
                loginWithFingerprint(object : AuthorizationActionCallback {
                    override fun onDone() {
                        continueLoginProcess()
                    }

                    override fun onFail() {
                        //do nothing
                    }
                })
            }
        }
    }

    /**
     * Clears the registration and hands the current yolo to SignIn. In
     * showDeactivateBiometricDialog it runs after a successful scan has already replaced yolo.
     */
    internal fun deactivateRegisteredAuthorizationAfterDeactivation() {
        DeviceAuthorizationSDK.deactivateRegisteredAuthorization(this)
        SignIn.getInstance(this).saveYoloAfterFastLoginDeactivation(yolo)
    }

    /**
     * yolo goes to fastLoginCallback if one is set; the screen closes either way.
     */
    internal fun continueLoginProcess() {
        fastLoginCallback?.onDone(yolo)
        finish()
    }

    /**
     * Only dismisses; the screen stays open so another PIN can be typed.
     */
    internal fun showErrorAlertForWrongPinInLogin() {
        DialogUtils.showMessageWithClose(
            resources.getString(R.string.device_auth_wrong_pin_title_on_login),
            resources.getString(R.string.device_auth_wrong_pin_message_on_login),
            this,
            resources.getString(R.string.ok_button),
            { dialog, _ ->
                dialog.cancel()
            })
    }

    /**
     * Uses the same title as the login variant, with a set-up message; it only dismisses.
     */
    internal fun showErrorAlertForWrongPinDuringSetUp() {
        DialogUtils.showMessageWithClose(
            resources.getString(R.string.device_auth_wrong_pin_title_on_login),
            resources.getString(R.string.device_auth_wrong_pin_message_during_set_up),
            this,
            resources.getString(R.string.ok_button),
            { dialog, _ ->
                dialog.cancel()
            })
    }

    /**
     * Uncancelable, so OK is the only way out. OK both clears the registration and navigates to
     * options.
     */
    internal fun showDeactivationSuccessAlertForPIN() {
        DialogUtils.showMessageWithCloseUncancelable(
            resources.getString(R.string.device_auth_deactivate_pin_success_title),
            resources.getString(R.string.device_auth_deactivate_pin_success_message),
            this,
            resources.getString(R.string.ok_button),
            { dialog, _ ->
                dialog.cancel()
                deactivateRegisteredAuthorizationAfterDeactivation()
                goToOptionsScreen()
            })
    }

    /**
     * Every failure shown here also deactivates the registered authorization before returning to
     * options.
     */
    private fun showGenericErrorAlert() {
        DialogUtils.showMessageWithCloseUncancelable(
            resources.getString(R.string.errorMessage_generic_error),
            resources.getString(R.string.errorMessage_generic_text),
            this,
            resources.getString(R.string.ok_button),
            { dialog, _ ->
                dialog.cancel()
                DeviceAuthorizationSDK.deactivateRegisteredAuthorization(this)
                goToOptionsScreen()
            })
    }

    /**
     * Setting ACTIVATE_PIN makes the next done press go to registerPIN and store the master key
     * under the newly typed PIN. The header switches to the change-PIN text, and digits, pin and
     * the forgot button are cleared or hidden.
     */
    internal fun updateUIForEditPINAfterValidation() {
        selectedMode = ACTIVATE_PIN
        header?.text = resources.getString(R.string.device_auth_change_pin_header)
        pinLayout?.setText("")
        mNumPadLayoutHelper?.clearPin()
        pin = null
        forgotPin?.visibility = View.GONE
    }

    /**
     * Hides the soft keyboard using the window token of the activity's content view; any exception
     * is only logged.
     */
    fun closeKeyboard(tv: TextView) {
        try {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(findViewById<View>(android.R.id.content)?.windowToken, 0)
        } catch (e: Exception) {
            Timber.e(e.message.toString())
        }
    }

    /**
     * In login mode back presses are ignored, so the screen can only be left through a PIN, a
     * fingerprint or the forgot-PIN route.
     */
    override fun onBackPressed() {
        if (selectedMode != LOGIN) {
            super.onBackPressed()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Diagonals above 5.0 inches get the regular layout. Anything 5.0 or less, including the
        // 4.0 fallback, gets the small-screen layout.
        if (getDeviceInches() > 5.0)
            setContentView(R.layout.activity_dev_auth)
        else
            setContentView(R.layout.activity_device_auth_small_screens)

        context = this

        val serviceProvider = ServiceProvider.getInstance(this)
        // yolo starts from the stored user value, which registerPIN and fingerprint enrollment
        // store.
        yolo = serviceProvider.userService().getYoloToken().yoloToken
        // Initialized before the delayed checks, which call into DeviceAuthorizationSDK.
        DeviceAuthorizationManager.initDeviceAuthorizationSDK(this)
        // The mode is read before initUI, because every init step branches on selectedMode.
        initSelectedMode()
        initUI()

        // Runs 500 ms later on the main thread. At most one of the two checks acts, since one
        // requires LOGIN and the other DEACTIVATE_BIOMETRIC.
        Handler().postDelayed({
            checkIfHasToLoginWithFingerprint()
            checkIfHasToValidateFingerprintInOrderToDeactivateIt()
        }, 500)
    }

    /**
     * onBiometricCancel does nothing by default, so only implementations that override it react to
     * a cancelled biometric dialog.
     */
    internal interface AuthorizationActionCallback {
        fun onBiometricCancel() {}

        fun onDone()

        fun onFail()
    }

    /**
     * Each constant's name equals its string argument; initSelectedMode relies on the name through
     * valueOf, not on the mode parameter.
     */
    enum class DeviceAuthMode(mode: String) {
        ACTIVATE_PIN("ACTIVATE_PIN"),
        ACTIVATE_BIOMETRIC("ACTIVATE_BIOMETRIC"),
        CHANGE_PIN("CHANGE_PIN"),
        CHANGE_BIOMETRIC("CHANGE_BIOMETRIC"),
        LOGIN("LOGIN"),
        DEACTIVATE_PIN("DEACTIVATE_PIN"),
        DEACTIVATE_BIOMETRIC("DEACTIVATE_BIOMETRIC")
    }

}
