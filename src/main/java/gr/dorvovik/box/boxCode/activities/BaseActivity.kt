/*
 * Shared base for the app's screens: it sets window insets and system-bar colours, builds and
 * shows themed alert dialogs, turns errors and expired sessions into dialogs or a new login, runs
 * runtime permission requests and pushes fragments into the container. Errors go through
 * handleError, which either shows a dialog via createAlert and displayAlert or calls
 * handleSessionExpiration, which starts a login through LoginManager. A successful OTP result in
 * onActivityResult then runs onSuccessfulLogin and the saved retry. Lifecycle callbacks keep
 * isActivityIsRunning and the top-activity reference current, and present shows nothing unless
 * onStart has run and onDestroy has not. Permission results are matched by request code 115 and
 * login results by 211.
 */
package gr.dorvovik.box.boxCode.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.graphics.Insets
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding

import com.valdato.radd.RADDSystem
import com.valdato.radd.RADDThemeType
import com.valdato.radd.neutralScheme
import com.valdato.radd.toDP
import com.moengage.inapp.MoEInAppHelper
import com.moengage.inapp.model.actions.CustomAction

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.events.UserLoggedInEvent
import gr.dorvovik.box.boxCode.helpers.addSafeUpdateListener
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.listeners.MultiplePermissionsListener
import gr.dorvovik.box.boxCode.listeners.MultiplePermissionsReport
import gr.dorvovik.box.boxCode.listeners.PermissionDeniedResponse
import gr.dorvovik.box.boxCode.listeners.PermissionGrantedResponse
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.tokens.darkMode
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.FormattedModel
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.dorvovik.box.boxCode.utils.restartApp
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmShowDialogModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import java.lang.ref.WeakReference
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

open class BaseActivity @JvmOverloads constructor(private val shouldApplyBottomPadding: Boolean = true) : AppCompatActivity(), LoginManager.LoginListener {
    /**
     * Set only by checkProgressBar when the current layout holds R.id.progressView; the setter is
     * limited to this module.
     */
    var mProgressBar: View? = null
    internal set
    /**
     * When true, onBackPressed returns at once, so neither the back navigation nor its analytics
     * event happens.
     */
    var isBackButtonLocked: Boolean = false
    private val mClassName: String = javaClass.simpleName
    /**
     * True from onStart until onDestroy; present checks it and silently drops dialogs otherwise,
     * and isActive combines it with isFinishing.
     */
    var isActivityIsRunning: Boolean = false
    private var isHomeInForeground: Boolean = false
    /**
     * Together with multiplePermissionsReport, holds the pending request between askPermissions
     * and onRequestPermissionsResult; checkPermissions delivers the report and then clears this
     * listener so it fires once.
     */
    private var listener: MultiplePermissionsListener? = null
    private var multiplePermissionsReport: MultiplePermissionsReport? = null
    /**
     * The dialog most recently handed to presentAlert; displayAlert with
     * forceAboveAlreadyDisplayedAlert dismisses it before showing the next one.
     */
    private var displayedAlertController: AlertDialog? = null
    /**
     * In-flight login guard checked by startLogin; cleared by cancelLogin, onSuccessfulLogin and
     * startDorvovikIDLogin.
     */
    private var hasCalledStartLogin: Boolean = false
    /**
     * Counts session-expiry logins since the last success. The first expiry makes it 1 and the
     * second makes it 2, both starting a login; the third sees 2, resets to 0 and logs out.
     * onSuccessfulLogin and startDorvovikIDLogin also reset it.
     */
    private var attemptsToHandleSessionExpiration: Int = 0
    /**
     * Retry action saved by handleSessionExpiration; onSuccessfulLogin runs it once and clears it,
     * and cancelLogin drops it without running.
     */
    private var sessionExpirationOnRetry: (() -> Unit)? = null
    /**
     * Set by onKeyUp for the hardware back key so onBackPressed can tell it from an on-screen
     * close and log close_view_ui_button only for the latter; onBackPressed clears it whenever
     * back proceeds.
     */
    private var isDeviceBackButtonPressed: Boolean = false
    /**
     * Private and starts true, so the OrderOptionsSingleton disableBack check applies in
     * onBackPressed.
     */
    private var canBlockBack: Boolean = true
    /**
     * Night-mode state captured in onCreate; handleUiModeChanges compares each new configuration
     * against it.
     */
    private var lastUiMode: Int? = null

    /**
     * Built on first access under a lock by the closure object, which is given this activity;
     * startLogin hands it to LoginManager.
     */
    protected val userRepository: UserRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BaseActivitySpecialInlinedInjectDefaultClosure(this, null, null))

    /**
     * Acts only on API levels above UPSIDE_DOWN_CAKE and leaves lower levels untouched. The color
     * argument overrides the dark or light default, and the callback receives the system-bar
     * insets each time the window applies them.
     */
    fun adjustEdgeToEdgeInsets(shouldApplyBottomPadding: Boolean, color: Int? = null, doOnGetSystemBarsInsets: ((Insets) -> Unit)? = null) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Light background color used when the app is not in dark mode
            val backgroundColor = color ?: if (DarkModeUtils.isAppInDarkMode(this)) darkMode.basicBackground.intColor else 0xFFF6F6F6.toInt()
            // A view holds a single insets listener, so calling this method again replaces the one
            // set earlier, for example the one set in onCreate.
            window.decorView.setOnApplyWindowInsetsListener() { view, windowInsets ->
                val windowInsetCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view)
                val systemBarsInsets = windowInsetCompat.getInsets(WindowInsetsCompat.Type.systemBars())

                //Transparent means that we will not see the 'tail' of an image when drawing with edge to edge
                //We explicitly set the color to the actual Activity (that's the background basically) to match the attached fragment (most of the times the BaseFragment)
                view.setBackgroundColor(backgroundColor)

                //Padding setup to keep components away from android navigation bar
                val bottomInsetsValue = if(shouldApplyBottomPadding) systemBarsInsets.bottom else 0
                // Top padding stays 0 so content can draw under the status bar, while left and
                // right follow the system bars, for example a side navigation bar in landscape.
                view.updatePadding(
                    left = systemBarsInsets.left,
                    top = 0,
                    right = systemBarsInsets.right,
                    bottom = bottomInsetsValue,
                )

                //Callback to use the systemBarsInsets object
                doOnGetSystemBarsInsets?.invoke(systemBarsInsets)

                //This line will stop the propagation to the children, which will receive 0 values as insets
                WindowInsets.CONSUMED
            }
        }
    }

    /**
     * Sizes the R.id.view_statusBar_space spacer to the status bar height so toolbar content
     * starts below it. Returns that view, or null when the layout has none; any exception is
     * logged and the view found so far is returned.
     */
    fun adjustTransferToolbar() : View? {
        var statusBarSpace: View? = null
        try {
            statusBarSpace = findViewById(R.id.view_statusBar_space)
            if (statusBarSpace != null) {
                val params = statusBarSpace.layoutParams
                params.height = AmountUtils.getStatusBarHeight()
                statusBarSpace.layoutParams = params
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        return statusBarSpace
    }

    /**
     * Apps targeting below Android M get their permissions at install, so the listener gets the
     * success report at once. Otherwise the listener and a fresh report are stored and the request
     * is sent with code 115, which onRequestPermissionsResult matches. A second call before the
     * result arrives overwrites the stored listener.
     */
    fun askPermissions(listener: MultiplePermissionsListener, permissions: Array<String>) {
        if (isTargetSdkUnderAndroidM) {
            listener.onPermissionsChecked(MultiplePermissionsReport.successReport)
        } else {
            this.listener = listener
            multiplePermissionsReport = MultiplePermissionsReport(permissions)
            ActivityCompat.requestPermissions(this, permissions, 115)
        }
    }

    /**
     * Ends a login attempt: it clears the in-flight flag so startLogin can run again, hides
     * progress and drops any saved retry so that retry never runs.
     */
    override fun cancelLogin() {
        hasCalledStartLogin = false
        showProgressBar(false)
        sessionExpirationOnRetry = null
    }

    /**
     * Stores a link accepted by getDorvovikIdDeepLink on LoginManager; a null result leaves any
     * earlier stored link in place.
     */
    open fun checkForDorvovikIdDeepLink(intent: Intent?) {
        val deepLink = getDorvovikIdDeepLink(intent)
        if (deepLink != null) {
            LoginManager.sharedInstance.dorvovikIdDeepLinkURL = deepLink
        }
    }

    /**
     * Adds both lists to the stored report, then hands the report to the waiting listener and
     * clears that listener so a later result finds none.
     */
    private fun checkPermissions(
            grantedPermissions: ArrayList<String>, deniedPermissions: ArrayList<String>) {

        this.multiplePermissionsReport?.addGrantedPermissionResponse(
                PermissionGrantedResponse.from(grantedPermissions)
        )
        this.multiplePermissionsReport?.addDeniedPermissionResponse(
                PermissionDeniedResponse.from(
                        deniedPermissions
                )
        )

        if (multiplePermissionsReport?.hasPermissionCheckEnded() == true || listener != null) {
            multiplePermissionsReport?.let {
                listener?.onPermissionsChecked(
                        it
                )
            }
            listener = null
        }
    }

    /**
     * Reads this app's own targetSdkVersion from its package info. If the lookup throws
     * NameNotFoundException or applicationInfo is null, the result is false and the
     * runtime-permission path is used.
     */
    private val isTargetSdkUnderAndroidM: Boolean
        get() {
            var sdkVersionInferiorToAndroidM = false

            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val application = packageInfo.applicationInfo

                if (application != null && application.targetSdkVersion < Build.VERSION_CODES.M) {
                    sdkVersionInferiorToAndroidM = true
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }

            return sdkVersionInferiorToAndroidM
        }

    /**
     * False as soon as finish() has been called, even before onDestroy, and false before onStart.
     */
    val isActive: Boolean
        get() = !isFinishing && this.isActivityIsRunning

    /**
     * Subclasses return false to keep onCreate from setting dark status-bar icons.
     */
    protected open fun lightStatusBar(): Boolean = true

    /**
     * Looks the view up on every call, so a layout set after onCreate is still found; when a later
     * lookup fails, mProgressBar keeps the view found before.
     */
    private fun checkProgressBar(): Boolean {
        return if (findViewById<View?>(R.id.progressView) != null) {
            mProgressBar = findViewById<View?>(R.id.progressView)
            true
        } else {
            false
        }
    }

    /**
     * Hides the soft keyboard through the focused view's window token; with nothing focused it
     * does nothing, and errors are only logged.
     */
    protected fun closeKeyboard() {
        try {
            val view = this.currentFocus
            if (view != null) {
                val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Builds the dialog but does not show it. Each non-null callback gets its own button: onOK
     * positive, onClose negative and onRetry neutral. All texts use the regular typography span,
     * and the window gets 0.8 dim and a bordered, rounded background in the neutral scheme.
     */
    private fun createAlert(title: String?, msg: String?, okButtonString: String = MR.strings.ok_text.getStringRes(), closeButtonString: String = MR.strings.close.getStringRes(), animated: Boolean, onOK: (() -> Unit)?, onClose: (() -> Unit)?, onRetry: (() -> Unit)?, onDismiss: (() -> Unit)? = null, isCancelable: Boolean = true): AlertDialog
    {
        val style = DarkModeUtils.getStyleForAlertDialog(this)
        val builder = AlertDialog.Builder(this, style)

        // Every button handler clears this, so onDismiss runs only when the dialog closes without
        // a button press, for example through back or an outside touch on a cancelable dialog.
        var showOKButton = true

        // Without any action, the dialog still gets an OK button
        val onOKOrRetry: (() -> Unit)? = if (onOK == null && onRetry == null && onClose == null) {
            BaseActivityCreateAlertClosure
        } else {
            null
        }

        if (title != null) {
            builder.setTitle(StringUtilsV2.getFormattedTextV2(Pair(title, FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Regular)))))
        }

        if (msg != null) {
            builder.setMessage(StringUtilsV2.getFormattedTextV2(Pair(msg, FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Regular)))))
        }

        if (onOK != null) {
            builder.setPositiveButton(StringUtilsV2.getFormattedTextV2(Pair(okButtonString, FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Regular))))) { _, _ ->
                showOKButton = false
                onOK()
            }
        }

        if (onClose != null) {
            builder.setNegativeButton(StringUtilsV2.getFormattedTextV2(Pair(closeButtonString, FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Regular))))) { _, _ ->
                showOKButton = false
                onClose()
            }
        }

        if (onRetry != null) {
            builder.setNeutralButton(StringUtilsV2.getFormattedTextV2(Pair(MR.strings.retry_error_label.getStringRes(), FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Regular))))) { _, _ ->
                showOKButton = false
                onRetry()
            }
        }

        if (onDismiss != null) {
            builder.setOnDismissListener {
                if (showOKButton) onDismiss()
            }
        }

        // Reached only when no onOK, onClose or onRetry was given; in that case the positive
        // button uses the default OK text rather than okButtonString.
        if (onOKOrRetry != null) {
            builder.setPositiveButton(StringUtilsV2.getFormattedTextV2(Pair(MR.strings.ok_text.getStringRes(), FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Regular))))) { _, _ ->
                showOKButton = false
                onOKOrRetry()
            }
        }

        // With false, back and outside touches do not close the dialog, so only its buttons can.
        builder.setCancelable(isCancelable)

        // The drawable from R.drawable.border_bg_1dp_orange gets a 1dp stroke, 4dp corners and a
        // background colour from neutralScheme before it becomes the window background.
        return builder.create().apply {
            window?.apply {
                setDimAmount(0.8f)
                (ContextCompat.getDrawable(this@BaseActivity, R.drawable.border_bg_1dp_orange) as? GradientDrawable)?.apply {
                    setStroke(1.toDP().toInt(), neutralScheme.basicStrokeSubtle.intColor)
                    cornerRadius = 4.toDP()
                    setColor(neutralScheme.basicBackground.intColor)
                    setBackgroundDrawable(this)
                }
            }
        }
    }

    /** Opens or closes the screen's navigation drawer; the app's screens have none, so by default nothing happens. */
    open fun toggleNavigationDrawer() {}

    /**
     * Unpacks the shared-module dialog model into createAlert, keeping its button texts,
     * callbacks, dismiss action and cancelable flag, and always presents it with animated set to
     * true.
     */
    fun displayAlert(dialog: KmmShowDialogModel, forceAboveAlreadyDisplayedAlert: Boolean = false, onDisplay: (() -> Unit)? = null) {
        val title = dialog.title
        val message = dialog.message
        val okButtonString = dialog.okButtonString
        val closeButtonString = dialog.closeButtonString
        val onOK = dialog.onOK
        val onClose = dialog.onClose
        val onRetry = dialog.onRetry
        val isCancelable = dialog.isCancelable

        displayAlert(createAlert(title, message, okButtonString, closeButtonString, true, onOK, onClose, onRetry, dialog.onDismiss, isCancelable), true, forceAboveAlreadyDisplayedAlert, onDisplay)
    }

    /**
     * Uses the default OK and close texts from the shared strings; handleError calls this overload
     * with positional onOK, onClose and onRetry.
     */
    fun displayAlert(title: String?, message: String?,
                     onOK: (() -> Unit)?, onClose: (() -> Unit)?, onRetry: (() -> Unit)?,
                     animated: Boolean = true, forceAboveAlreadyDisplayedAlert: Boolean = false, onDisplay: (() -> Unit)? = null,
                     onDismiss: (() -> Unit)? = null, isCancelable: Boolean = true)
    {
        displayAlert(
            createAlert(title, message, animated = animated, onOK = onOK, onClose = onClose, onRetry = onRetry, onDismiss = onDismiss, isCancelable = isCancelable),
            animated,
            forceAboveAlreadyDisplayedAlert,
            onDisplay
        )
    }

    /**
     * Lets the caller set both button labels. All callbacks default to null, and with none given
     * createAlert adds its default OK button.
     */
    fun displayAlert(title: String?, message: String?, okButtonString: String = MR.strings.ok_text.getStringRes(), closeButtonString: String = MR.strings.close.getStringRes(),
                     onOK: (() -> Unit)? = null, onClose: (() -> Unit)? = null, onRetry: (() -> Unit)? = null,
                     animated: Boolean = true, forceAboveAlreadyDisplayedAlert: Boolean = false, onDisplay: (() -> Unit)? = null,
                     onDismiss: (() -> Unit)? = null, isCancelable: Boolean = true)
    {
        displayAlert(
            createAlert(title, message, okButtonString, closeButtonString, animated, onOK, onClose, onRetry, onDismiss, isCancelable),
            animated,
            forceAboveAlreadyDisplayedAlert,
            onDisplay
        )
    }

    /**
     * A one-button alert whose button runs onActionPerformed (CartManager's product alerts).
     */
    fun displayAlert(title: String?, msg: String?, onActionPerformed: (() -> Unit)?) {
        // Goes through the positional overload, so the button shows the default OK text.
        displayAlert(title, msg, onActionPerformed, null, null)
    }

    /**
     * A one-button alert with its own button label (the legal documents' "maybe later" notice).
     */
    fun displayAlert(title: String?, message: String?, okButtonString: String, positiveAction: (() -> Unit)?, isCancelable: Boolean = true) {
        displayAlert(title, message, okButtonString = okButtonString, onOK = positiveAction, isCancelable = isCancelable)
    }

    /**
     * A two-choice alert: extraTitle runs positiveCallBack, neutralTitle runs neutralCallBack (the
     * legal document update alert's "learn more" and "maybe later").
     */
    fun displayAlert(title: String?, message: String?, extraTitle: String, neutralTitle: String, positiveCallBack: (() -> Unit)?, neutralCallBack: (() -> Unit)?) {
        // extraTitle labels the positive button and neutralTitle the negative one, so
        // neutralCallBack runs from the negative slot.
        displayAlert(title, message, okButtonString = extraTitle, closeButtonString = neutralTitle, onOK = positiveCallBack, onClose = neutralCallBack)
    }

    /**
     * When forced and another dialog is showing, the new dialog is shown from the old one's
     * dismiss listener, so the two never appear together. Otherwise it is presented at once, even
     * on top of an open dialog. An exception is reported as non-fatal and nothing is shown.
     */
    fun displayAlert(alert: AlertDialog, animated: Boolean, forceAboveAlreadyDisplayedAlert: Boolean = false, completion: (() -> Unit)? = null)
    {
        try {
            if (forceAboveAlreadyDisplayedAlert && displayedAlertController != null && displayedAlertController?.isShowing == true) {
                displayedAlertController?.setOnDismissListener {
                    this@BaseActivity.presentAlert(alert, animated, completion)
                }

                displayedAlertController?.dismiss()
            } else {
                presentAlert(alert, animated, completion)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("displayAlert", e)
        }
    }

    /**
     * Session expiry takes priority over showDialog. The first two expiries start a re-login whose
     * success reruns the dialog's onRetry; the third logs out and resets the count. Otherwise the
     * model's own dialog is shown only when showDialog is true.
     */
    fun handleError(error: KmmErrorWrapperModel) {
        if (error.sessionDidExpire()) {
            Timber.e("%s %s", mClassName, "DORVOVIK id or Wave SESSION EXPIRED!")
            if (attemptsToHandleSessionExpiration < 2) {
                handleSessionExpiration(error.errorDialog.onRetry)
            }
            else { // we have made 2 attemps to handle session expiration
                // logout
                attemptsToHandleSessionExpiration = 0
                logout()
            }
        }
        else if (error.showDialog) {
            this.displayAlert(error.errorDialog, false)
        }
    }

    fun handleError(error: ErrorWrapperModel?, displayAlert: Boolean = true, onOK: (() -> Unit)? = null, onClose: (() -> Unit)? = null, onRetry: (() -> Unit)? = null, cancelable: Boolean = true) {
        // Even with no error object, the user sees the default title and message with the caller's
        // callbacks.
        if (error == null) {
            this.displayAlert(ErrorWrapperModel.getDefaultTitle(), ErrorWrapperModel.getDefaultMessage(), onOK, onClose, onRetry, isCancelable = cancelable)
            return
        }

        if (error.sessionDidExpire()) {
            Timber.e("%s %s", mClassName, "DORVOVIK id or Wave SESSION EXPIRED!")
            if (attemptsToHandleSessionExpiration < 2) {
                handleSessionExpiration(onRetry)
            } else { // we have made 2 attemps to handle session expiration
                // logout
                attemptsToHandleSessionExpiration = 0
                logout()
            }
        }
        else if (displayAlert) {
            // A dialog with an OK or close action can only be closed through a button. With
            // onRetry alone and cancelable true it can be cancelled; with onOK set it cannot,
            // whatever cancelable says.
            val allowDialogCancellation = (onOK == null && onClose == null)

            this.displayAlert(error.getErrorTitle(), error.getErrorMessage(), onOK, onClose, onRetry, isCancelable = allowDialogCancellation && cancelable)
        }
    }

    /**
     * Counts the attempt, saves the retry and starts a session-expiry login without a progress
     * bar. If a login is already in flight, startLogin returns early, but the count has already
     * gone up and the saved retry is replaced.
     */
    private fun handleSessionExpiration(onRetry: (() -> Unit)?) {
        attemptsToHandleSessionExpiration++
        Timber.e("%s %s", mClassName, "handleSessionExpiration")

        sessionExpirationOnRetry = onRetry

        startLogin(isForSessionExpiration = true) {
            onSuccessfulLogin(false) // 'sendTheEvent' = 'false' -> we will handle the event here, to avoid re-displaying the progress bar
        }
    }

    /**
     * A night-mode change restarts the app only when the theme follows the system setting.
     * lastUiMode is not changed here, so each comparison is against the state seen in onCreate.
     */
    private fun handleUiModeChanges(config: Configuration) {
        val currentUiMode = DarkModeUtils.getUIModeNightState(config)
        val lastUiMode = lastUiMode

        "handleUiModeChanges -> | Last uiMode = $lastUiMode | Current uiMode = $currentUiMode"

        if (RADDSystem.currentThemeType == RADDThemeType.SYSTEM) {
            if (lastUiMode != currentUiMode) {
                DSQApplication.LogNonFatalCustomEvent(
                    "DARK_MODE_TAG",
                    "Restart app after changing system theme",
                    "",
                    ""
                )

                restartApp(this)
            }
        }
    }

    /**
     * Logout
     */
    fun logout() {
        // Shows progress while LoginManager logs out, then opens SplashScreenActivity with the
        // UserDidLogout extra. This activity then finishes, so back does not return to it.
        showProgressBar(true)

        LoginManager.sharedInstance.logout(activityRef = WeakReference(this)) {
            showProgressBar(false)
            // send the UserDidLogout event to avoid re-displaying the progress bar
            val intent = Intent(this, SplashScreenActivity::class.java)
            intent.putExtra("UserDidLogout", true)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Makes the status bar transparent, with dark icons.
     */
    fun makeTransparentStatusBar(checkVisibility: Boolean = true) {
        // Clearing the translucent-status flag and adding DRAWS_SYSTEM_BAR_BACKGROUNDS is what
        // lets the statusBarColor set below take effect.
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        //screen edge to edge
        if (checkVisibility) {
            // Replaces every system UI visibility flag at once, so flags set earlier are dropped;
            // the insets controller call below asks for dark icons whether or not this runs.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        }
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Same steps as makeTransparentStatusBar, but without the light-status-bar flag and with the
     * insets controller set for light icons, for dark content behind the status bar.
     */
    fun makeTransparentStatusBarWithWhiteIcons(checkVisibility: Boolean = true) {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        //screen edge to edge
        if (checkVisibility) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    }

    /**
     * Called when the login started by 'handleSessionExpiration'/'successfulLogin' was successful
     */
    private fun onSuccessfulLogin(sendTheEvent: Boolean) {
        // The OTP path in onActivityResult passes true, which hides progress and posts
        // UserLoggedInEvent on the default EventBus. The session-expiry path passes false. Both
        // reset the expiry counter and the in-flight flag and run the saved retry once.
        attemptsToHandleSessionExpiration = 0
        hasCalledStartLogin = false

        if (sendTheEvent) {
            showProgressBar(false)
        }

        if (sendTheEvent) {
            EventBus.getDefault()
                    .post(
                            UserLoggedInEvent()
                    )
        }

        sessionExpirationOnRetry?.invoke()
        sessionExpirationOnRetry = null
    }

    /**
     * Returns without showing when the activity is not running. The show listener runs completion
     * and then restyles whichever of the three buttons exist, because getButton finds buttons only
     * once the dialog is shown.
     */
    private fun present(dialog: AlertDialog, animated: Boolean, completion: (() -> Unit)?)
    {
        if (!isActivityIsRunning) {
            return
        }

        dialog.setOnShowListener {
            completion?.invoke()

            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                isAllCaps = false
                setTextColor(neutralScheme.basicText.intColor)
                setBackgroundColor(Color.TRANSPARENT)
            }

            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                isAllCaps = false
                setTextColor(neutralScheme.basicText.intColor)
                setBackgroundColor(Color.TRANSPARENT)
            }

            dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.apply {
                isAllCaps = false
                setTextColor(neutralScheme.basicText.intColor)
                setBackgroundColor(Color.TRANSPARENT)
            }
        }

        dialog.show()

        dialog.window?.let { dialogWindow ->
            val attributes = dialogWindow.attributes
            val marginHorizontal = PixelUtils.convertDptoPx(16.0f)

            // Leaves a 16dp margin on each side. For example, if convertDptoPx returns 48 for
            // 16dp, a 1080px-wide screen gives a dialog width of 1080 - 96 = 984px.
            attributes.width = resources.displayMetrics.widthPixels - (marginHorizontal * 2)
            dialogWindow.attributes = attributes
        }
    }

    /**
     * Records the dialog as displayedAlertController before presenting it, even when present then
     * drops it because the activity is not running.
     */
    private fun presentAlert(displayedAlertController: AlertDialog, animated: Boolean, completion: (() -> Unit)?)
    {
        this.displayedAlertController = displayedAlertController

        present(displayedAlertController, animated, completion)
    }

    /**
     * Code 211 is the result of the LoginOtpActivity opened by successfulLogin. RESULT_OK
     * completes the login and posts the event; result 1101 logs out and then cancels the login.
     * Any other result for 211 leaves the login state unchanged, and every result still goes to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            211 -> //Request Code LOGIN PIN/OTP Authentication
                when (resultCode) {
                    Activity.RESULT_OK -> //Success!!!
                        onSuccessfulLogin(true)
                    1101 -> LoginManager.sharedInstance.logout(activityRef = WeakReference(this)) {
                        cancelLogin()
                    }
                }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Takes the URI's encoded scheme-specific part, the text after the scheme colon, and returns
     * it only if it contains //sdk/?. An intent without data, or with any other text, gives null.
     */
    open fun getDorvovikIdDeepLink(intent: Intent?): String? {
        if (intent?.data != null) {
            val dorvovikIdDeepLink: String = intent.data?.encodedSchemeSpecificPart ?: ""
            if (!dorvovikIdDeepLink.isNullOrEmpty() && StringUtils.contains(dorvovikIdDeepLink, "//sdk/?")) {
                return dorvovikIdDeepLink
            }
        }

        return null
    }

    /**
     * Use this method only for starting dorvovik id login, any other flow, say wave login or re-authentication
     * of a dorvovik id session should use the inner startLogin method
     */
    protected open fun startDorvovikIDLogin() {
        // Clearing the flag lets this login start even while an earlier attempt is still marked in
        // flight, and it starts with a zero expiry count.
        attemptsToHandleSessionExpiration = 0
        hasCalledStartLogin = false

        startLogin(isForSessionExpiration = false)
    }

    /**
     * Adds the fragment on top of R.id.fragment_container's current content with vertical slide
     * animations and a back-stack entry, so back removes it and the fragment below stays. Nothing
     * happens once the activity is finishing.
     */
    fun startFragmentAsModal(fragment: BaseFragment, tag: String) {
        if (isFinishing) {
            Timber.d("startFragmentAsModal, isFinishing")
            return
        }
        fragment.isModal = true
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_out_down, R.anim.slide_out_up)
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(null)
                .commit()
    }

    /**
     * Same as startFragmentAsModal, but with horizontal slide animations and isModal set to false.
     */
    fun startFragmentAsPopUp(fragment: BaseFragment, tag: String) {
        if (isFinishing) {
            Timber.d("startFragmentAsModal, isFinishing")
            return
        }
        fragment.isModal = false
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(null)
                .commit()
    }

    /**
     * LoginListener callback: opens LoginOtpActivity in login-flow mode, and its result comes back
     * to onActivityResult under code 211.
     */
    override fun successfulLogin() {
        val intent = Intent(this, LoginOtpActivity::class.java)
        intent.putExtra("IS_LOGIN_FLOW", true)

        startActivityForResult(intent, 211)
    }

    /**
     * A locked back does nothing, and otherwise back proceeds unless OrderOptionsSingleton's
     * disableBack is set. When back was not started by the hardware key, close_view_ui_button is
     * logged; the hardware key logs its own event in onKeyUp.
     */
    override fun onBackPressed() {
        if (isBackButtonLocked) {
            return
        }

        if(canBlockBack){
            if(!OrderOptionsSingleton.sharedInstance.disableBack) {
                super.onBackPressed()
                if (!isDeviceBackButtonPressed) {
                    FirebaseUtilities.logEvent("close_view_ui_button")
                }
                isDeviceBackButtonPressed = false
            }
        }else{
            super.onBackPressed()
            if (!isDeviceBackButtonPressed) {
                FirebaseUtilities.logEvent("close_view_ui_button")
            }
            isDeviceBackButtonPressed = false
        }
    }

    /**
     * Runs only for configuration changes the activity declares it handles itself; for others the
     * platform recreates the activity, and onCreate captures the new night mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleUiModeChanges(newConfig)
    }

    override fun onContentChanged() {
        super.onContentChanged()

    }

    /**
     * The insets listener goes in before super.onCreate, and the status-bar flag after it.
     * Assigning systemUiVisibility here replaces every earlier visibility flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        adjustEdgeToEdgeInsets(shouldApplyBottomPadding)
        super.onCreate(savedInstanceState)
        if (lightStatusBar()) {
            //black icons on status bar
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // This becomes the baseline that handleUiModeChanges compares later configurations
        // against.
        lastUiMode = DarkModeUtils.getUIModeNightState(resources.configuration)

        DarkModeUtils.forceLocale()
    }

    /**
     * Clearing the running flag makes present drop any dialog requested after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        isActivityIsRunning = false
        isHomeInForeground = false
    }

    /**
     * The flag is set before super so that a back handled from this key event sees it and skips
     * the UI-close event.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isDeviceBackButtonPressed = true
            FirebaseUtilities.logEvent("close_view_with_back_button")
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        isHomeInForeground = false
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    /**
     * Only code 115 from askPermissions is handled. Each permission is sorted by the result at the
     * same index, so [A, B] with [GRANTED, DENIED] gives granted [A] and denied [B]. Results other
     * than the three listed go into neither list, and below Android M every permission counts as
     * denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (115 == requestCode) {
            val grantedPermissions = ArrayList<String>()
            val deniedPermissions = ArrayList<String>()

            if (isTargetSdkUnderAndroidM) {
                deniedPermissions.addAll(permissions)
            } else {
                for ((index, permission) in permissions.withIndex()) {
                    when (grantResults[index]) {
                        PackageManager.PERMISSION_GRANTED -> grantedPermissions.add(permission)
                        PackageManager.PERMISSION_DENIED -> deniedPermissions.add(permission)
                        PermissionChecker.PERMISSION_DENIED_APP_OP -> deniedPermissions.add(permission)
                    }
                }
            }

            checkPermissions(grantedPermissions, deniedPermissions)
        }
    }

    override fun onResume() {
        super.onResume()
        // A weak reference, so the application-level pointer does not keep this activity from
        // being garbage collected.
        DSQApplication.setTopActivity(WeakReference(this))
        isHomeInForeground = true
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
    }

    /**
     * Marks the activity running, asks the in-app helper to show a pending message here, and
     * installs a click listener. That listener passes a deepLink value from a CustomAction to
     * DeepLinkManager and returns true for every click, with or without a link.
     */
    override fun onStart() {
        super.onStart()
        isActivityIsRunning = true
        MoEInAppHelper.getInstance().showInApp(this)
        MoEInAppHelper.getInstance().setClickActionListener { data ->
            val action = data.action
            val deepLink = (action as? CustomAction)?.keyValuePairs?.get("deepLink")?.toString()

            if (deepLink != null) {
                DeepLinkManager.sharedInstance.parseDeepLink(deepLink, BaseActivityOnStartClosure1x1x1)
            }

            return@setClickActionListener true
        }
    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * Shows a dialog that cannot be cancelled: its positive button, labelled new_login, logs out,
     * and its neutral button reruns onRetry.
     */
    override fun sessionInitializationFailed(error: ErrorWrapperModel, onRetry: () -> Unit) {
        this.displayAlert(
            createAlert(
                MR.strings.generalFailureError.getStringRes(),
                MR.strings.auto_login_failed.getStringRes(),
                MR.strings.new_login.getStringRes(),
                "",
                true,
                {logout()},
                null,
                onRetry,
                null,
                false,
            ),
            true
        )
    }

    /**
     * App default statusbar color
     */
    fun setStatusBarColorForRAD(){
        window.statusBarColor = neutralScheme.basicBackground.intColor
    }

    /**
     * Update the statusBarColor
     */
    fun updateStatusBarColor(color: Int) {
        window?.let {
            it.statusBarColor = color
        }
    }

    /**
     * Updates the SDK navigation bar color and the status bar icons color based on the user preferences and based to the device capabilities
     */
    fun updateSystemBarsWithRADColors(withAnimation: Boolean = false, checkVisibility: Boolean = true) {
        //-- 1. Update status bar icons color
        val showLightStatusBar = DarkModeUtils.showLightStatusBar(this)
        // checkVisibility is passed on, so a caller can keep the current system UI visibility
        // flags and change only colours and icon tint.
        if(showLightStatusBar){
            makeTransparentStatusBar(checkVisibility)
        } else {
            makeTransparentStatusBarWithWhiteIcons(checkVisibility)
        }

        //-- 2. Update navigation bar color
        window?.let { window ->
            if(DarkModeUtils.systemSupportsDarkMode()) {
                // Light background color used when the app is not in dark mode
                val lightColor = 0xFFF6F6F6.toInt()
                // The animation always runs from the other mode's colour to the current one; in
                // dark mode, for example, it goes from the light colour to the dark background
                // over 200 ms. The listener object is given this window and receives each frame's
                // value.
                if(withAnimation) {
                    val startColor: Int
                    val endColor: Int
                    if(DarkModeUtils.isAppInDarkMode(this)) {
                        startColor = lightColor
                        endColor = darkMode.basicBackground.intColor
                    } else {
                        startColor = darkMode.basicBackground.intColor
                        endColor = lightColor
                    }

                    ValueAnimator.ofArgb(startColor, endColor)
                        .setDuration(200).apply {
                            addSafeUpdateListener(BaseActivityUpdateSystemBarsWithRADColorsClosure1x1(window))
                        }.start()
                } else {
                    val endColor = if(DarkModeUtils.isAppInDarkMode(this)) {
                        darkMode.basicBackground.intColor
                    } else {
                        lightColor
                    }
                    window.navigationBarColor = endColor
                }

                //-- 3. Adjust navigation bars items color
                val insetsControllerCompat: WindowInsetsControllerCompat =
                    WindowCompat.getInsetsController(window, window.decorView)

                // true: For light status bar and navigation bar items color
                // false: For dark status bar and navigation bar items color
                insetsControllerCompat.isAppearanceLightNavigationBars = showLightStatusBar
            }
        }
    }

    /**
     * Does nothing when the layout has no progress view, and returns early when showing a view
     * that is already visible. Exceptions are logged, not thrown, so callers are never
     * interrupted.
     */
    open fun showProgressBar(value: Boolean) {
        try {
            if (checkProgressBar()) {
                if (value) {
                    if (mProgressBar!!.visibility == View.VISIBLE) return
                    mProgressBar!!.visibility = View.VISIBLE
                } else {
                    mProgressBar?.visibility = View.GONE
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }

    }

    /**
     * Session-expiry logins start with the progress bar hidden and others with it shown. This
     * activity is passed as the LoginListener, so LoginManager can call back into cancelLogin,
     * successfulLogin or sessionInitializationFailed.
     */
    private fun startLogin(isForSessionExpiration: Boolean, onSuccessfulLogin: (() -> Unit)? = null) {
        // Only one login can be in flight. The flag is cleared by cancelLogin, by
        // onSuccessfulLogin, and by startDorvovikIDLogin.
        if (hasCalledStartLogin) {
            return
        }

        hasCalledStartLogin = true

        //-- 1. show progress only if the session is not expired
        showProgressBar(!isForSessionExpiration)

        //-- 2. start the login process
        LoginManager.sharedInstance.startLogin(
            automaticLoginEnabled = true,
            loginListener = this,
            activityRef = WeakReference(this),
            isForSessionExpiration = isForSessionExpiration,
            onSuccessfulLogin = onSuccessfulLogin,
            userRepository = userRepository
        )
    }

    companion object
}
