/*
 * Checks how the downtime library chooses, for app version 2.0.0, between a downtime message, a
 * forced update, a prompted update and letting the app continue. Each check builds a new activity,
 * registers the update launcher before the activity is started, as activity result registration
 * requires, and initialises the singleton with it. The outcome is either reported through the
 * listener or shown in an alert dialog, whose message is read back. The main looper is idled after
 * each call so that queued work has run before results are read. The singleton keeps state from
 * one check to the next within a test, and the put-off prompt case relies on that.
 */
package gr.valdato.sdk

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import gr.valdato.sdk.callbacks.DowntimeModalListener
import gr.valdato.sdk.data.ApiDownTimeInfoModel
import gr.valdato.sdk.data.ApiUpdateDowntimeInfoModel
import gr.valdato.sdk.data.ApiUpdateInfoModel
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DowntimeLibTest {
    /**
     * Epoch seconds, so the downtime window spans an hour either side of now and is active during
     * the test.
     */
    private val now = System.currentTimeMillis() / 1000
    private val downtime = ApiDownTimeInfoModel("Closed", "downtime", isAvailable = false, fromTime = now - 3600, toTime = now + 3600)
    /**
     * Both updates target 2.1.0, which is above the 2.0.0 installed version that every check
     * passes.
     */
    private val forced = ApiUpdateInfoModel("Update", "forced", version = "2.1.0")
    private val prompted = ApiUpdateInfoModel("Update", "prompted", version = "2.1.0")

    /** Starts the library for app version 2.0.0 on a new activity, which it returns. */
    private fun initOnNewActivity(configuration: ApiUpdateDowntimeInfoModel): WeakReference<Activity> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val launcher = controller.get().registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
        // Only a weak reference to the activity is kept, and the library receives the same
        // reference.
        val activity = WeakReference<Activity>(controller.start().resume().get())
        DowntimeLib.init(activity, configuration, "Box", "gr.dorvovik.box", "2.0.0", appHandling = false, updateLauncher = launcher)
        return activity
    }

    /** Runs the check for app version 2.0.0: the message of the dialog shown, or "continue". */
    private fun check(configuration: ApiUpdateDowntimeInfoModel, pressLater: Boolean = false): String {
        val activity = initOnNewActivity(configuration)
        var result = ""
        DowntimeLib.getInstance().downTimeLib(activity, object : DowntimeModalListener {
            override fun onCloseView() { result = "close" }
            override fun onContinue() { result = "continue" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // A listener result means no dialog was shown.
        if (result.isNotEmpty()) return result
        // No outcome was reported, so the latest dialog is the one this check opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        if (pressLater) {
            // The neutral button is the option to put the update off, and it lets the app
            // continue.
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("continue", result)
        }
        return message
    }

    @Test
    fun configurationPicksDowntimeForcedOrPromptedUpdateOrNothing() {
        // An empty configuration lets the app continue.
        assertEquals("continue", check(ApiUpdateDowntimeInfoModel()))
        // Active downtime takes precedence over a prompted update.
        assertEquals("downtime", check(ApiUpdateDowntimeInfoModel(appDowntime = downtime, appPromptUpdate = prompted)))
        // A forced update takes precedence over downtime.
        assertEquals("forced", check(ApiUpdateDowntimeInfoModel(appDowntime = downtime, appForceUpdate = forced)))
        assertEquals("forced", check(ApiUpdateDowntimeInfoModel(appHardForceUpdate = forced)))
        // A forced update for the version already installed does not apply.
        assertEquals("continue", check(ApiUpdateDowntimeInfoModel(appForceUpdate = forced.copy(version = "2.0.0"))))

        // a prompted update the user put off is not shown again for the same version
        assertEquals("prompted", check(ApiUpdateDowntimeInfoModel(appPromptUpdate = prompted), pressLater = true))
        assertEquals("continue", check(ApiUpdateDowntimeInfoModel(appPromptUpdate = prompted)))
        // A prompt for a newer version is shown again.
        assertEquals("prompted", check(ApiUpdateDowntimeInfoModel(appPromptUpdate = prompted.copy(version = "2.2.0"))))
    }

    @Test
    fun cancellingAPromptClosesTheViewWhenTheForceUpdateDoesNotApply() {
        // a fresh instance, so no force update picked by an earlier check is remembered
        DowntimeLib::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val activity = initOnNewActivity(ApiUpdateDowntimeInfoModel(
            appForceUpdate = forced.copy(version = "2.0.0"),
            appPromptUpdate = prompted.copy(version = "2.3.0")
        ))
        var result = ""
        // Cancelling is called directly, with no check first, so only the configuration given to
        // init decides the outcome.
        DowntimeLib.getInstance().onCancelSelected(activity, object : DowntimeModalListener {
            override fun onCloseView() { result = "close" }
            override fun onContinue() { result = "continue" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("close", result)
    }
}
