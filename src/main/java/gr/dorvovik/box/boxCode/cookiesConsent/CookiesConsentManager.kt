/*
 * Keeps the user's tracking consent choices and switches the app's tracking SDKs on or off to
 * match them. Callers use the one shared instance. checkCookieConsent either opens
 * CookiesConsentActivity or applies the stored policy at once, and startCookieConsentActivity
 * reopens that screen from settings. Choices are saved through setupAllTrackingData or
 * saveTrackingDataChanges, which store the model, push each category's flag to its trackers
 * through initManager, tell the delegate and close the activity. The held context, delegate and
 * settings flag are set by the entry calls and read later, when saving or configuring SDKs.
 */
package gr.dorvovik.box.boxCode.cookiesConsent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.huawei.agconnect.apms.APMS
import com.huawei.agconnect.crash.AGConnectCrash
import com.huawei.hms.analytics.HiAnalytics
import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.config.DataSyncConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.RttConfig
import com.moengage.core.config.TrackingOptOutConfig

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.cookiesConsent.activities.CookiesConsentActivity
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackerCategoryEnum
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackerModel
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackerType
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackingDataPolicyModel
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.valdato.kmmsharedmodule.base.resourceUtils.orElse

import java.lang.ref.WeakReference
import java.util.Date

/**
 * Single point of contact for all user tracking enabling/disabling
 */
class CookiesConsentManager {
    companion object {
        // called as CookiesConsentManager.getSharedInstance()
        @JvmName("sharedInstanceOf")
        fun getSharedInstance(): CookiesConsentManager = sharedInstance

        /** Static Singleton instance.  */
        var sharedInstance = CookiesConsentManager()
            /**
             * Only this class can replace the instance, so every caller works on the same context,
             * delegate and flag.
             */
            private set
    }

    /** Delegate */
    var delegate: CookiesConsentManagerDelegate? = null
        /**
         * Set by checkCookieConsent or startCookieConsentActivity, and called once choices are
         * saved or the stored policy is applied.
         */
        private set

    /** Context for current activity  */
    private var context: WeakReference<Context>? = null

    /**
     * Picks the source value logged with accept_tracking: it is set true only by
     * startCookieConsentActivity and reset by checkCookieConsent.
     */
    private var openedFromSettings = false


    /**
     * Stores the context that the MoEngage, HiAnalytics and activity lookup steps need, then
     * applies the stored policy to every tracker.
     */
    fun initManager(context: WeakReference<Context>) {
        this.context = context
        initManager()
    }

    /**
     * Collects the classes of the app's activities whose names contain the package name and passes
     * them as the third argument of the MoEngage opt-out config; with no live context the set
     * stays empty.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun disabledTrackingConfig(): TrackingOptOutConfig {
        var availableClasses: MutableSet<Class<*>> = HashSet()
        var availableActivities: List<ActivityInfo>? = null
        context?.get()?.let { context ->
            val packageName = context.packageName
            val packageManager = context.packageManager
            val packageInfo: PackageInfo? =
                packageManager?.getPackageInfo(packageName ?: "", PackageManager.GET_ACTIVITIES)
            availableActivities = packageInfo?.activities?.filter {
                it.name.contains(
                    packageName.orElse("gr.dorvovik.box"),
                    false
                )
            }
            availableActivities?.forEach { activityInfo ->
                try {
                    // Each name is loaded as a class; a failure is logged and only that activity
                    // is left out.
                    val clz: Class<*> = Class.forName(activityInfo.name)
                    availableClasses.add(clz)
                } catch (e: Throwable) {
                    DSQApplication.LogNonFatalIssue("Error disabledTrackingConfig", e)
                }
            }
        }

        return TrackingOptOutConfig(
            false,
            false,
            availableClasses
        )

    }

    /**
     * Init
     *
     * @param context will be used for managing service
     * @param delegate the delegate which will fire after the dialog is hidden
     */
    private fun init(context: WeakReference<Context>, delegate: CookiesConsentManagerDelegate) {
        this.context = context
        this.delegate = delegate
    }

    /**
     * Read from TrackingDataPolicyModel on each access, so it reflects the last updateModel call.
     */
    val trackingPolicy: TrackingDataPolicyModel
        get() {
            return TrackingDataPolicyModel.getModel()
        }

    //check if this category was enabled
    private fun isTrackerCategoryEnabled(
        trackingDataPolicyModel: TrackingDataPolicyModel,
        trackerCategoryEnum: TrackerCategoryEnum
    ): Boolean {
        // Uses the first category with a matching enum; a missing category and a null isEnabled
        // both count as disabled.
        trackingDataPolicyModel.trackers.firstOrNull { it.enum == trackerCategoryEnum }
            ?.let { trackerCategoryModel ->
                return trackerCategoryModel.isEnabled ?: false
            } ?: return false
    }

    //check if this category was enabled
    private fun isTrackerCategoryEnabled(trackerCategoryEnum: TrackerCategoryEnum): Boolean {
        return isTrackerCategoryEnabled(trackingDataPolicyModel = TrackingDataPolicyModel.getModel(), trackerCategoryEnum)
    }

    /**
     * Analytics consent is read from the Performance category of the stored model.
     */
    fun isAnalyticsEnabled(): Boolean {
        return isTrackerCategoryEnabled(TrackerCategoryEnum.Performance)
    }


    /**
     * Save tracking data changes. Update the model and
     * update, depending on what have been selected
     *
     * @param trackingDataPolicyModel
     * @param activity
     */
    fun saveTrackingDataChanges(trackingDataPolicyModel: TrackingDataPolicyModel, activity: WeakReference<Activity>) {
        // Runs before updateModel, so the stored model still holds the old choice: the event is
        // logged only when Performance goes from off (stored) to on (new).
        if (!isAnalyticsEnabled() && isTrackerCategoryEnabled(
                trackingDataPolicyModel = trackingDataPolicyModel,
                trackerCategoryEnum = TrackerCategoryEnum.Performance
            )
        ) {
            val bundle = Bundle().apply {
                // true when the screen came from settings, giving source settings; otherwise
                // source initial.
                if (openedFromSettings) {
                    putString("source", "settings")
                } else {
                    putString("source", "initial")
                }
            }

            FirebaseUtilities.logEventWithParams("accept_tracking", bundle)
        }
        // Stamps the save time in epoch milliseconds before storing.
        trackingDataPolicyModel.lastUpdate = Date().time
        TrackingDataPolicyModel.updateModel(trackingDataPolicyModel)
        // Now reads the model just stored, so buffered Firebase events are sent on consent and
        // cleared otherwise.
        if (isAnalyticsEnabled()) {
            FirebaseUtilities.sendPreviousEvents()
        } else {
            FirebaseUtilities.clearPreviousEvents()
        }
        // The SDKs get the new flags before the delegate hears of them and the consent activity
        // closes.
        initManager()
        delegate?.onFinish(trackingDataPolicyModel)
        activity.get()?.finish()
    }

    /**
     * Setup all tracking data depending on flag which have been selected
     *
     * @param enableAll
     * @param activity
     */
    fun setupAllTrackingData(enableAll: Boolean, activity: WeakReference<Activity>) {
        val trackingDataPolicyModel = TrackingDataPolicyModel.getModel()
        for (trackerCategory in trackingDataPolicyModel.trackers) {
            // Every category gets the same flag; for example, enableAll false turns Performance
            // off, so the save clears buffered events.
            trackerCategory.enabled = enableAll
        }

        // Save the changes -> init the manager
        saveTrackingDataChanges(trackingDataPolicyModel, activity)
    }

    /**
     * Check cookies consent
     *
     * @param context
     */
    fun checkCookieConsent(context: WeakReference<Context>, delegate: CookiesConsentManagerDelegate) {
        // Replaces context and delegate; clearing the flag makes a later accept log source
        // initial.
        init(context, delegate)
        openedFromSettings = false

        // Check first if accepted or not
        val trackingDataPolicyModel = trackingPolicy
        // The screen opens only when the policy asks for it and the context is still alive; in
        // every other case, a lost context included, the stored choices are applied and the
        // delegate hears at once. When the screen opens, the delegate is left for
        // saveTrackingDataChanges to call.
        if (trackingDataPolicyModel.shouldShowTrackingPolicy() && context.get() != null) {
            // Start Cookie consent
            context.get()?.apply {
                // Start activity
                this.startActivity(Intent(this, CookiesConsentActivity::class.java))
            }

        } else {
            initManager()
            delegate.onFinish(trackingDataPolicyModel)
        }
    }

    /**
     * Start cookie consent activity (when user is fired from settings)
     *
     * @param context
     */
    fun startCookieConsentActivity(context: WeakReference<Context>, delegate: CookiesConsentManagerDelegate) {
        // Check for context
        if (context.get() == null) {
            // With no live context nothing changes, so the previous delegate and flag stay.
            return
        }

        // Setup current delegate
        openedFromSettings = true
        // Only the delegate is replaced; the stored context stays as the last checkCookieConsent
        // or initManager call set it.
        this.delegate = delegate

        // Start Cookie consent
        context.get()?.apply {
            // Start activity
            this.startActivity(Intent(this, CookiesConsentActivity::class.java).apply {
                // Tells the activity it was opened from settings.
                this.putExtra("OPEN_FROM_SETTINGS", true)
            })
        }
    }

    /**
     * Init manager
     * Enable / Disable depending on flag
     */
    private fun initManager() {
        val trackingDataPolicyModel = TrackingDataPolicyModel.getModel()
        for (trackerCategory in trackingDataPolicyModel.trackers) {
            for (tracker in trackerCategory.trackers) {
                // Each tracker takes its category's flag, with a null flag meaning disabled; a
                // null tracker entry throws.
                handleTrackerModel(tracker!!, trackerCategory.isEnabled ?: false)
            }
        }
    }

    // <editor-fold desc="Enable / Disable tracking">

    /**
     * Handle the tracking depending on the case
     *
     * @param tracker
     * @param isEnabled
     */

    private fun handleTrackerModel(tracker: TrackerModel, isEnabled: Boolean) {
        // Trackers with no type are skipped.
        val type = tracker.type ?: return
        when (type) {
            TrackerType.Analytics -> setupAnalytics(isEnabled)
            TrackerType.Crashlytics -> setupCrashlytics(isEnabled)
            TrackerType.Performance -> setupPerformance(isEnabled)
            TrackerType.MoEngage -> setupMoEngage(isEnabled)
            TrackerType.FacebookSDK -> setupFacebookSDK(isEnabled)
            TrackerType.Dynatrace -> setupDynatraceSDK(isEnabled)
            else -> {
                // do nothing
            }
        }
    }

    private fun setupDynatraceSDK(isEnabled: Boolean) {
        // Nothing to set up
    }

    private fun setupFacebookSDK(isEnabled: Boolean) {
        FacebookSdk.setAutoLogAppEventsEnabled(isEnabled)
        FacebookSdk.setCodelessDebugLogEnabled(false)
        FacebookSdk.setCodelessDebugLogEnabled(isEnabled)
        if (isEnabled) {
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        } else {
            // When disabled, every logging behavior currently set is removed, not only APP_EVENTS.
            FacebookSdk.getLoggingBehaviors().forEach {
                FacebookSdk.removeLoggingBehavior(it)
            }
        }
    }

    private fun setupMoEngage(isEnabled: Boolean) {
        // Without a live context whose application is DSQApplication, MoEngage is left
        // unconfigured.
        val application = (context?.get()?.applicationContext as? DSQApplication) ?: return

        // Initialize MoEngage
        val engageBuilder = MoEngage.Builder(
            application,
            "YOUR_MOENGAGE_APP_ID",
            DataCenter.DATA_CENTER_2
        )
        // When consent is off, the builder gets the opt-out activity list and the data sync and
        // real-time trigger configs; if building the opt-out config fails, the error is logged and
        // the rest still runs.
        if (!isEnabled) {
            try {
                engageBuilder.configureTrackingOptOut(config = disabledTrackingConfig())
            } catch (e: Throwable) {
                DSQApplication.LogNonFatalIssue("Error configureTrackingOptOut", e)
            }
            engageBuilder.configureDataSync(DataSyncConfig(false, true))
                .configureRealTimeTrigger(RttConfig(false))
        }

        engageBuilder.configureNotificationMetaData(
            NotificationConfig(
                R.drawable.box_logo_notif_black,
                R.drawable.box_logo_notif,
                -1,
                true
            )
        )

        // A new instance is built and set as the default on each call, then the consent value is
        // stored as user attribute tracking_enabled.
        val engage = engageBuilder.build()
        MoEngage.initialiseDefaultInstance(engage)
        MoEAnalyticsHelper.setUserAttribute(
            application,
            "tracking_enabled", isEnabled
        )
    }

    private fun setupPerformance(isEnabled: Boolean) {
        // Skipped when APMS returns no instance.
        if (APMS.getInstance() == null) {
            return
        }
        APMS.getInstance().enableCollection(isEnabled)
    }

    private fun setupCrashlytics(isEnabled: Boolean) {
        AGConnectCrash.getInstance().enableCrashCollection(isEnabled)
    }

    private fun setupAnalytics(isEnabled: Boolean) {
        // Needs a live context; without one, analytics is left as it was.
        val context = context?.get()?.applicationContext ?: return
        HiAnalytics.getInstance(context).setAnalyticsEnabled(isEnabled)
    }
}
