package gr.valdato.sdk

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import gr.valdato.sdk.callbacks.DowntimeModalListener
import gr.valdato.sdk.callbacks.GenericModalListener
import gr.valdato.sdk.callbacks.InAppModalListener
import gr.valdato.sdk.data.AlertMessages
import gr.valdato.sdk.data.ApiUpdateDowntimeInfoModel
import gr.valdato.sdk.data.ApiUpdateInfoModel
import gr.valdato.sdk.data.CustomDialogModel
import gr.valdato.sdk.data.DowntimeLibStyle
import gr.valdato.sdk.enum_.AlertType
import gr.valdato.sdk.enum_.InAppUpdateType
import gr.valdato.sdk.enum_.UpdateDownloadedType
import gr.valdato.sdk.helpers.DowntimeLibHelper
import gr.valdato.sdk.helpers.SharedPreferences
import gr.valdato.sdk.utils.CustomDialogUtils
import gr.valdato.sdk.utils.NativeDialogUtils

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

/**
 * The `DowntimeLib` class provides functionality for managing downtime, in-app updates, and related UI dialogs.
 * It is designed to interact with an `Activity`, handle downtime information, update alerts, and other related tasks.
 *
 * Key functionalities include:
 * - Checking for app downtime and feature-specific downtime.
 * - Handling app updates, including in-app updates and update prompts.
 * - Displaying customizable alerts and dialogs.
 *
 * Example usage:
 *
 * ```
 * // Initialize DowntimeLib with activity and configuration
 * val config = ApiUpdateDowntimeInfoModel()
 * DowntimeLib.init(
 *     weakReference = WeakReference(activity),
 *     updateOrDowntimeModel = config,
 *     appName = "App Name",
 *     packageName = "com.example.app",
 *     appVersion = BuildConfig.VERSION_NAME,
 *     appHandling = true,
 *     updateLauncher = activityReference,
 *     styleModel = DowntimeLibStyle(neutralButtonColor = Color.GRAY),
 *     customDialogModel = CustomDialogModel(),
 * )
 * ```
 */

class DowntimeLib private constructor() {
    private var initialWeakReference: WeakReference<Activity>? = null
    private var appName: String? = null
    private var appVersion = ""
    private var packageName = ""
    private var updateListener: InstallStateUpdatedListener? = null
    private var shouldCheckForDownloads = false
    private var mainUpdateCallback: DowntimeModalListener? = null
    private var launcher: ActivityResultLauncher<IntentSenderRequest>? = null
    private var appUpdateManager: AppUpdateManager? = null
    private var mAppUpdateInfo: AppUpdateInfo? = null
    private var configuration: ApiUpdateDowntimeInfoModel? = null
    private var weakReference: WeakReference<Activity>? = null
    private var updateDownloadedDialogShown = false
    private var runningActivities: AtomicInteger = AtomicInteger(0)
    private var dialogButtonColors: DowntimeLibStyle? = null
    private var appUpdateInfoTask: Task<AppUpdateInfo>? = null
    private var appHandling: Boolean? = null
    private var customDialogModel: CustomDialogModel? = null
    private var validatedForceInfoModel: ApiUpdateInfoModel? = null

    /**
     * Performs the necessary initialization when the activity starts.
     *
     * This method is called during the onStart lifecycle event of the activity.
     * It ignores the activity passed to `init`, increments the running
     * activities count, and ensures it checks for pending downloads, if applicable.
     *
     * @param weakReference A WeakReference to the activity that is starting.
     */
    fun onStart(weakReference: WeakReference<Activity>) {
        // WeakReference does not override equals, so this matches only the same WeakReference
        // object passed to init. A new WeakReference to the same activity is counted as usual.
        if (weakReference == initialWeakReference) return
        runningActivities.incrementAndGet()
        this.weakReference = weakReference

        if (shouldCheckForDownloads) {
            // This is a fresh query, not the cached appUpdateInfoTask, so an update downloaded
            // while the app was stopped is noticed when an activity starts.
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener { info ->
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    onPromptUpdateDownloaded(UpdateDownloadedType.OnJustDownloaded)
                }
            }
        }
    }

    /**
     * Called when the activity is stopped.
     *
     * This method is invoked during the onStop lifecycle event of the activity.
     * It decrements the count of running activities used for in-app update checks.
     */
    fun onStop() {
        // This must pair with onStart. The count decides whether a downloaded update gets a dialog
        // or is installed immediately.
        runningActivities.decrementAndGet()
    }

    /**
     * Sets a flag indicating that downloads should be checked.
     *
     * This method is typically called when a user action, such as accepting an update,
     * occurs, indicating that the system should proactively check for downloaded updates.
     */
    fun onAccepted() {
        // Nothing shown clears this flag, so every later onStart queries for a downloaded update.
        shouldCheckForDownloads = true
    }

    /**
     * Evaluates the configuration and shows the matching update or downtime dialog,
     * or calls `onContinue` when none applies. Stored preferences are deleted
     * when there is no prompt update.
     */
    fun downTimeLib(
        weakReference: WeakReference<Activity>,
        callback: DowntimeModalListener
    ) {

        this.weakReference = weakReference
        mainUpdateCallback = callback


        val appDowntime =
            configuration?.appDowntime
        val appPromptUpdateAndroid =
            configuration?.appPromptUpdate
        val appForceUpdateAndroid =
            configuration?.appForceUpdate
        val appHardForceUpdateAndroid =
            configuration?.appHardForceUpdate

        // With no prompt update configured, the stored "seen" prompt version is cleared. A prompt
        // that is configured again later, even with the same version, is then shown again.
        if (appPromptUpdateAndroid == null) SharedPreferences().deleteData(weakReference)

        // The order of branches sets the priority: hard force update, then force update, then
        // non-availability downtime, then availability downtime, then the prompt update. Only the
        // first matching branch runs.
        when {
            DowntimeLibHelper().shouldShowUpdateAlert(
                appHardForceUpdateAndroid,
                appVersion,
                false
            ) -> {
                appHardForceUpdateAndroid?.let { strongForceUpdateInfoModel ->
                    val launcher = launcher
                    // This is remembered so that onCancelSelected shows the same force model that
                    // was chosen here, ahead of the plain configuration value.
                    validatedForceInfoModel = strongForceUpdateInfoModel
                    // The Play in-app flow is used only when the model asks for it and a launcher
                    // was given to init. Otherwise the library's own force dialog is shown.
                    if (strongForceUpdateInfoModel.handleInApp == true && launcher != null) {
                        checkInAppUpdateAvailability(
                            InAppUpdateType.ForcedUpdate,
                            launcher,
                            getInAppUpdateListener(callback) {
                                showCustomizedForceDialog(
                                    weakReference,
                                    callback,
                                    strongForceUpdateInfoModel
                                )
                            }
                        )
                    } else {
                        showCustomizedForceDialog(
                            weakReference,
                            callback,
                            strongForceUpdateInfoModel
                        )
                    }
                }
            }

            DowntimeLibHelper().shouldShowUpdateAlert(
                appForceUpdateAndroid,
                appVersion
            ) -> {
                appForceUpdateAndroid?.let { strongForceUpdateInfoModel ->
                    val launcher = launcher
                    validatedForceInfoModel = strongForceUpdateInfoModel
                    if (strongForceUpdateInfoModel.handleInApp == true && launcher != null) {
                        checkInAppUpdateAvailability(
                            InAppUpdateType.ForcedUpdate,
                            launcher,
                            getInAppUpdateListener(callback) {
                                showCustomizedForceDialog(
                                    weakReference,
                                    callback,
                                    strongForceUpdateInfoModel
                                )
                            }
                        )
                    } else {
                        showCustomizedForceDialog(
                            weakReference,
                            callback,
                            strongForceUpdateInfoModel
                        )
                    }
                }
            }

            DowntimeLibHelper().shouldShowNonAvailabilityDowntime(appDowntime) -> {
                appDowntime?.let { strongDownTimeInfoModel ->
                    checkForNoOptionsDialog(
                        weakReference,
                        strongDownTimeInfoModel.title,
                        strongDownTimeInfoModel.message
                    )
                }
            }

            // This applies only when appHandling is explicitly false. When it is true, the app
            // gets these texts from getPromptMessagesIfNeeded instead. When it is null, neither
            // path shows the downtime.
            DowntimeLibHelper().shouldShowAvailabilityDowntime(appDowntime) && appHandling == false -> {
                appDowntime?.let {
                    checkForOneOptionsDialog(
                        weakReference,
                        callback,
                        false,
                        false,
                        it.title,
                        it.message
                    )
                }
            }

            DowntimeLibHelper().shouldShowUpdateAlert(
                appPromptUpdateAndroid,
                appVersion
            ) && showPromptModal(weakReference, appPromptUpdateAndroid?.version) -> {
                appPromptUpdateAndroid?.let {
                    val launcher = launcher
                    // Unlike the force branches, the optional in-app flow also needs the activity
                    // to still be alive.
                    if (it.handleInApp == true && weakReference.get() != null && launcher != null) {
                        checkInAppUpdateAvailability(
                            InAppUpdateType.OptionalUpdate,
                            launcher,
                            getInAppUpdateListener(callback) {
                                showCustomizedPromptDialog(
                                    weakReference,
                                    callback,
                                    it
                                )
                            }
                        )
                    } else {
                        showCustomizedPromptDialog(
                            weakReference,
                            callback,
                            it
                        )
                    }
                }
            }

            else -> callback.onContinue()
        }
    }

    private fun setListenerForPromptUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        val updateListener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                onPromptUpdateDownloaded(UpdateDownloadedType.OnJustDownloaded)
            }

            if (state.installStatus() == InstallStatus.INSTALLED) {
                onPromptUpdateInstalled()
            }

            if (state.installStatus() == InstallStatus.DOWNLOADING) {
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytesToDownload = state.totalBytesToDownload()

            }
        }
        this.updateListener = updateListener
        // The listener is registered before the flow starts, so every state from this download is
        // observed.
        appUpdateManager?.registerListener(updateListener)
        startDownloadingUpdate(launcher, InAppUpdateType.OptionalUpdate)
    }

    private fun onPromptUpdateInstalled() {
        // The listener is removed only after INSTALLED. Until then it stays registered on
        // appUpdateManager.
        updateListener?.let { appUpdateManager?.unregisterListener(it) }
    }

    private fun onPromptUpdateDownloaded(flow: UpdateDownloadedType) {
        // True while at least one activity started through onStart has not yet reached onStop.
        // When the count is zero, the downloaded update is installed at once with no dialog.
        val backgroundRunning = runningActivities.get() > 0
        val currentActivity = weakReference?.get()

        // The downloaded-update dialog appears at most once for the whole singleton. Nothing shown
        // here resets updateDownloadedDialogShown, so later DOWNLOADED states from the listener or
        // from onStart only reach the no-dialog branch.
        if (backgroundRunning && !updateDownloadedDialogShown && currentActivity != null && !currentActivity.isFinishing) {
            val message = when (flow) {
                UpdateDownloadedType.OnAlreadyDownloaded -> currentActivity.getString(R.string.update_pending_message)
                UpdateDownloadedType.OnJustDownloaded -> currentActivity.getString(R.string.update_downloaded_message)
            }

            val positiveButtonText = when (flow) {
                UpdateDownloadedType.OnAlreadyDownloaded -> currentActivity.getString(R.string.install_button)
                UpdateDownloadedType.OnJustDownloaded -> currentActivity.getString(R.string.ok)
            }

            // This is set before the dialog is built, so a second DOWNLOADED event that arrives
            // while the dialog is open does not stack another one.
            updateDownloadedDialogShown = true

            val genericListener = object : GenericModalListener {
                override fun onPositiveClick() {
                    // completeUpdate restarts the app to install the downloaded update.
                    appUpdateManager?.completeUpdate()
                }

                override fun onNeutralClick() {
                    // The cancel button continues through the callback stored by the last
                    // downTimeLib call. The update stays downloaded and can be installed later.
                    mainUpdateCallback?.onContinue()
                }


            }

            showTwoOptionsDialog(
                weakReference,
                genericListener,
                appName ?: currentActivity.getString(R.string.update),
                message,
                positiveButtonText,
                currentActivity.getString(R.string.cancel_button)
            )
        } else if (!backgroundRunning) {
            appUpdateManager?.completeUpdate()
        }
    }

    private fun checkInAppUpdateAvailability(
        updateType: InAppUpdateType,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        inAppCallback: InAppModalListener
    ) {
        // appUpdateInfoTask is created once in setUpdateManager and reused. A listener added to an
        // already completed Play task is called with the cached result. If init ran after its
        // activity was gone, the task is null and none of the listeners below ever run.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            mAppUpdateInfo = appUpdateInfo
            if (appUpdateInfo != null &&
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(updateType.type)
            ) {
                when (updateType) {
                    InAppUpdateType.ForcedUpdate -> {
                        // A forced update starts the Play flow directly. An optional update goes
                        // through setListenerForPromptUpdate, which registers for install states
                        // before starting the flow so the DOWNLOADED state is not missed.
                        startDownloadingUpdate(launcher, updateType)
                    }

                    InAppUpdateType.OptionalUpdate -> {
                        setListenerForPromptUpdate(launcher)
                    }

                }
            } else if (appUpdateInfo?.updateAvailability() != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // An interrupted immediate update is resumed by initialListener, whose result
                // reaches the launcher, so no fallback dialog is shown over it.
                inAppCallback.onFail()
            }
        }?.addOnFailureListener { e ->
            val statusInfo = e.message ?: ""
            // A failed availability query falls back to the library dialog through the listener
            // from getInAppUpdateListener. A cancelled query closes the view instead.
            inAppCallback.onFail()
        }?.addOnCanceledListener {
            inAppCallback.onCancel()
        }

    }

    private fun startDownloadingUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>, updateType: InAppUpdateType) {
        // This relies on mAppUpdateInfo having been stored by the success listener in
        // checkInAppUpdateAvailability or set earlier. While it is null, no flow starts.
        mAppUpdateInfo?.let {
            appUpdateManager?.startUpdateFlowForResult(
                it,
                launcher,
                AppUpdateOptions.newBuilder(updateType.type).build()
            )
        }
    }

    /**
     * Checks the availability of a specified feature by verifying any associated downtime
     * and displaying the appropriate alert based on the feature's current status.
     *
     * This method determines whether a feature is available, under maintenance, or
     * currently experiencing an alert. Based on this status, it triggers a specific
     * response such as showing an update, alert, downtime message, or no action.
     *
     * @param flow A string representing the specific feature or process to be checked.
     */
    fun checkAvailability(
        weakReference: WeakReference<Activity>,
        flow: String,
        listener: DowntimeModalListener
    ) {
        // A null flow is not accepted here. The variant without alerts maps null to an empty
        // string.
        val featuresModel = DowntimeLibHelper().checkIfFeatureHasDowntime(
            configuration?.featureDowntime, flow, appVersion
        )
        // Alert types other than the four handled ones produce no dialog and no listener call.
        when (DowntimeLibHelper().getAlertType(featuresModel?.type)) {
            AlertType.UPDATE -> checkForTwoOptionsDialog(
                weakReference,
                listener,
                false,
                true,
                featuresModel!!.title,
                featuresModel.message,
                null
            )

            AlertType.ALERT ->
                checkForOneOptionsDialog(weakReference, listener, true, false, featuresModel!!.title, featuresModel.message)

            AlertType.DOWNTIME ->
                checkForOneOptionsDialog(weakReference, listener, false, true, featuresModel!!.title, featuresModel.message)

            AlertType.NONE -> listener.onContinue()
            else -> {}
        }
    }

    /**
     * Checks the availability of a specific feature based on its downtime and alert status.
     *
     * This method evaluates a feature's alert type and triggers a corresponding callback
     * to the provided listener. It does not display any dialog but instead
     * communicates actions or downtime status for the specified feature.
     *
     * @param flow Name of the feature flow to check.
     * @param listener A listener that implements actions like `onCloseView()` or `onContinue()`
     *                 based on the downtime or alert status of the feature.
     */
    fun checkAvailabilityWithoutAlert(flow: String?, listener: DowntimeModalListener?) {
        val featuresModel = DowntimeLibHelper().checkIfFeatureHasDowntime(
            configuration?.featureDowntime, flow ?: "", appVersion
        )

        when (DowntimeLibHelper().getAlertType(featuresModel?.type)) {
            // Every non-NONE type closes the view. No dialog is shown, so the title and message
            // are not used.
            AlertType.DOWNTIME, AlertType.ALERT, AlertType.UPDATE -> listener?.onCloseView()
            AlertType.NONE -> listener?.onContinue()
            else -> {}
        }
    }

    private fun checkForNoOptionsDialog(
        weakReference: WeakReference<Activity>,
        title: String?,
        message: String?
    ) {
        if (customDialogModel?.customNoOptionsLayout != null)
            CustomDialogUtils.displayCustomAlertNoOptions(
                weakReference,
                title,
                message,
                customDialogModel?.customNoOptionsLayout
            ) else
            NativeDialogUtils.displayAlertNoOption(
                weakReference, title, message
            )
    }

    private fun checkForOneOptionsDialog(
        weakReference: WeakReference<Activity>?,
        callback: DowntimeModalListener,
        cancelable: Boolean,
        dismissScreen: Boolean,
        title: String?,
        message: String?
    ) {
        if (customDialogModel?.customOneOptionLayout != null)
            CustomDialogUtils.displayCustomAlertOneOption(
                weakReference,
                title,
                message,
                cancelable,
                dismissScreen,
                customDialogModel?.customOneOptionLayout,
                callback
            )
        else
            (dialogButtonColors ?: weakReference?.get()?.let { DowntimeLibStyle(it) })?.let {
                NativeDialogUtils.displayAlertOneOption(
                    weakReference, title, message, cancelable, dismissScreen, callback, it
                )
            }
    }

    private fun checkForForceOption(
        weakReference: WeakReference<Activity>,
        callback: DowntimeModalListener,
        title: String?,
        message: String?
    ) {
        if (customDialogModel?.customOneOptionLayout != null) {
            CustomDialogUtils.displayCustomAlertForceOption(
                weakReference,
                title,
                message,
                customDialogModel?.customOneOptionLayout,
                callback
            )
        } else {
            (dialogButtonColors
                ?: weakReference?.get()
                    ?.let { DowntimeLibStyle(context = it) })
                ?.let {
                    NativeDialogUtils.displayForceOption(
                        weakReference, title, message, callback,
                        it
                    )
                }
        }
    }

    private fun checkForTwoOptionsDialog(
        weakReference: WeakReference<Activity>?,
        callback: DowntimeModalListener,
        cancelable: Boolean,
        dismissScreen: Boolean,
        title: String?,
        message: String?,
        version: String?,
        positiveBtnText: String? = null,
        negativeBtnText: String? = null
    ) {
        if (customDialogModel?.customTwoOptionsDialogModel != null) {
            CustomDialogUtils.displayCustomAlertTwoOptions(
                weakReference,
                title,
                message,
                cancelable,
                dismissScreen,
                customDialogModel?.customTwoOptionsDialogModel,
                callback,
                promptVersion = version,
                positiveButtonText = positiveBtnText,
                neutralButtonText = negativeBtnText
            )
        } else {
            (dialogButtonColors ?: weakReference?.get()
                ?.let { DowntimeLibStyle(context = it) })?.let {
                NativeDialogUtils.displayAlertTwoOptions(
                    weakReference,
                    title,
                    message,
                    cancelable,
                    dismissScreen,
                    callback,
                    version,
                    it
                )
            }
        }
    }

    private fun getInAppUpdateListener(
        callback: DowntimeModalListener,
        action: () -> Unit
    ): InAppModalListener {
        // Falls back to the library's own dialog when the in-app update check fails
        return object : InAppModalListener {
            /**
             * On failure, the library's own dialog is shown through the supplied action. A
             * cancelled check closes the view instead.
             */
            override fun onFail() {
                action()
            }

            override fun onCancel() {
                callback.onCloseView()
            }
        }
    }

    /**
     * Redirects the user to the Google Play Store page of the app to perform an update.
     *
     * This method attempts to open the app's page in the Google Play Store using the "market://" scheme.
     * If the Google Play Store app is not available on the device, it falls back to opening the page
     * in a web browser using a "https://" scheme.
     *
     * The app is identified by the package name passed to `init`.
     */
    fun forceUpdate(
        activity: WeakReference<Activity>,
    ) {
        try {
            activity.get()?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            activity.get()
                ?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=$packageName"
                        )
                    )
                )
        }
    }

    private fun initialListener(weakReference: WeakReference<Activity>) {
        this.weakReference = weakReference
        initialWeakReference = weakReference
        // If the init activity is already gone, no AppUpdateManager is created, and every in-app
        // update path stays a no-op.
        val activity = this@DowntimeLib.weakReference?.get() ?: return
        setUpdateManager(activity)
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // An already downloaded update takes priority. The in-progress check below is
                // skipped.
                onPromptUpdateDownloaded(UpdateDownloadedType.OnAlreadyDownloaded)
                return@addOnSuccessListener
            }
            // This resumes an immediate update that was already started and interrupted. It only
            // runs when init received a launcher.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                launcher?.let {
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        it,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    )
                }
            }
        }
    }

    private fun setUpdateManager(context: Activity) {
        appUpdateManager = AppUpdateManagerFactory.create(context)
        appUpdateInfoTask = appUpdateManager?.appUpdateInfo
    }

    private fun showCustomizedPromptDialog(
        weakReference: WeakReference<Activity>?,
        callback: DowntimeModalListener,
        promptUpdateModel: ApiUpdateInfoModel
    ) {
        checkForTwoOptionsDialog(
            weakReference,
            callback,
            false,
            false,
            promptUpdateModel.title,
            promptUpdateModel.message,
            promptUpdateModel.version
        )
    }

    private fun showCustomizedForceDialog(
        weakReference: WeakReference<Activity>,
        callback: DowntimeModalListener,
        forceUpdateModel: ApiUpdateInfoModel
    ) {
        checkForForceOption(
            weakReference, callback, forceUpdateModel.title,
            forceUpdateModel.message
        )
    }

    private fun showTwoOptionsDialog(
        weakReference: WeakReference<Activity>?,
        callback: GenericModalListener,
        title: String?,
        message: String?,
        positiveBtnText: String? = null,
        negativeBtnText: String? = null
    ) {
        if (customDialogModel?.customTwoOptionsDialogModel != null) {
            CustomDialogUtils.generalTwoOptionCustomAlert(
                weakReference,
                title,
                message,
                customDialogModel?.customTwoOptionsDialogModel,
                callback,
                positiveButtonText = positiveBtnText,
                neutralButtonText = negativeBtnText,
            )
        } else {
            (dialogButtonColors ?: weakReference?.get()
                ?.let { DowntimeLibStyle(context = it) })?.let {
                NativeDialogUtils.generalTwoOptionsDialog(
                    weakReference,
                    title,
                    message,
                    callback,
                    positiveButtonText = positiveBtnText,
                    neutralButtonText = negativeBtnText,
                    style = it,
                )
            }
        }
    }

    private fun showPromptModal(
        weakReference: WeakReference<Activity>?,
        configurationVersion: String?
    ): Boolean {
        // The value is read and written under the same hasSeenForceUpdate key as onCancelSelected,
        // so both must keep using that key.
        val existingVersion = SharedPreferences().loadSharedPreference(
            SharedPreferences().hasSeenForceUpdate,
            SharedPreferences().hasSeenForceUpdate, weakReference
        )
        // A null or empty configured version never shows the prompt. A missing stored value counts
        // as different from any non-empty version.
        return configurationVersion?.isNotEmpty() == true && configurationVersion != existingVersion
    }

    /**
     * Called when the user selects the cancel option for an update prompt.
     *
     * @param weakReference A `WeakReference` to the current activity, to prevent memory leaks.
     * @param callback A `DowntimeModalListener` that receives `onCloseView` when no force update applies.
     *
     * Behavior:
     * - If the configuration's `appPromptUpdate` version exists, it is saved in shared preferences.
     * - If a validated force update model, or else a configuration `appForceUpdate` whose version
     *   requires updating, exists, the force update dialog is shown; otherwise `onCloseView` is invoked.
     */
    fun onCancelSelected(
        weakReference: WeakReference<Activity>,
        callback: DowntimeModalListener
    ) {
        this.weakReference = weakReference
        // The model chosen by the last downTimeLib call is preferred, so a hard force update shown
        // earlier is shown again rather than the configuration's plain force update.
        val forceUpdateInfoModel = validatedForceInfoModel ?: configuration?.appForceUpdate
            ?.takeIf { DowntimeLibHelper().shouldShowUpdateAlert(it, appVersion) }
        // Saving the prompt version stops the same prompt from showing again until the configured
        // version changes.
        configuration?.appPromptUpdate?.version?.let { version ->
            SharedPreferences().saveSharedPreference(
                version, SharedPreferences().hasSeenForceUpdate, SharedPreferences().hasSeenForceUpdate, weakReference
            )
        }
        // With no force model, the view is closed.
        forceUpdateInfoModel?.let {
            showCustomizedForceDialog(weakReference, callback, it)
        } ?: callback.onCloseView()
    }

    fun getPromptMessagesIfNeeded(): AlertMessages? {

        val appDowntime = configuration?.appDowntime

        // The texts are returned only when the app handles availability downtime itself. In that
        // case downTimeLib does not show it.
        return if (DowntimeLibHelper().shouldShowAvailabilityDowntime(appDowntime)
            && appHandling == true
        ) {
            AlertMessages(
                title = appDowntime?.title, message = appDowntime?.message
            )
        } else null
    }

    companion object {
        @Volatile private var instance: DowntimeLib? = null

        /**
         * This is synchronized so that concurrent init calls create only one instance. A later
         * init reuses it and overwrites its fields.
         */
        @Synchronized
        private fun getInitialInstance(): DowntimeLib {
            if (instance == null) {
                instance = DowntimeLib()
            }
            return instance!!
        }

        /**
         * Retrieves the singleton instance of the `DowntimeLib` class.
         *
         * This method ensures that the library has been properly initialized before returning the instance.
         * If the library has not been initialized, it throws an `IllegalArgumentException`.
         *
         * Throws:
         * - `IllegalArgumentException` if the `DowntimeLib` instance has not yet been initialized using the `init` static method.
         *
         * Returns:
         * - A singleton instance of the `DowntimeLib` class.
         */
        @Synchronized
        fun getInstance(): DowntimeLib {
            // getInstance never creates the instance. Only init does, so calling this before init
            // throws.
            return if (instance == null) {
                throw IllegalArgumentException("You haven't initialized the library")
            } else {
                instance!!
            }
        }

        /**
         * Initializes the `DowntimeLib` library with required configuration details.
         *
         * This method sets up the library instance with the necessary context and requirements for managing downtime
         * and app update configurations.
         *
         * @param weakReference A weak reference to the activity using the library for updates or downtime alerts.
         * @param updateOrDowntimeModel The configuration model containing app downtime, update details, and other metadata.
         * @param appName The name of the application, used for displaying alerts and notifications.
         * @param packageName The package name of the application, used for identifying the app in relation to its updates.
         * @param appVersion The current version of the application, used for comparison with update and downtime metadata.
         * @param appHandling A flag to indicate if the app handles availability downtime messages itself.
         * @param styleModel An optional style model for customizing library-related UI elements (e.g., colors).
         * @param customDialogModel An optional model for specifying custom dialog configurations.
         * @param updateLauncher An activity result launcher for handling in-app update flows.
         */
        fun init(
            weakReference: WeakReference<Activity>,
            updateOrDowntimeModel: ApiUpdateDowntimeInfoModel?,
            appName: String?,
            packageName: String,
            appVersion: String,
            appHandling: Boolean? = null,
            styleModel: DowntimeLibStyle? = null,
            customDialogModel: CustomDialogModel? = null,
            updateLauncher: ActivityResultLauncher<IntentSenderRequest>
        ) {
            val instance = getInitialInstance()
            instance.appName = appName
            instance.appVersion = appVersion
            instance.packageName = packageName
            instance.configuration = updateOrDowntimeModel
            instance.appHandling = appHandling

            // When no style is given, a default style is built once from the init activity and
            // reused for all native dialogs.
            if (styleModel != null)
                instance.dialogButtonColors = styleModel
            else {
                instance.dialogButtonColors =
                    weakReference.get()?.let { DowntimeLibStyle(context = it) }
            }
            instance.customDialogModel = customDialogModel
            instance.launcher = updateLauncher
            // This runs last because initialListener reads launcher, which is assigned just above.
            instance.initialListener(weakReference)
        }
    }
}
