/*
 * Checks that a downtime announced by the configuration stops the app at its splash screen. Before
 * the class runs, the shared backend's data is copied with a configuration whose downtime window
 * spans the current time, and a second StandInBackendServer serves that copy. The test waits for
 * the splash's alert dialog and checks its localized message. Looper time is then advanced to show
 * that no other activity starts. restoreBackend points box.baseUrl back at the shared server, so
 * later classes are unaffected.
 */
package gr.dorvovik.box.boxCode.activities

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import gr.dorvovik.box.boxCode.dataLayer.ApiConstants
import gr.dorvovik.box.stubserver.StandInBackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Files

/**
 * From the start: while the configuration announces a downtime that is on now, the splash screen shows
 * it in the words of the downloaded language pack and goes no further.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityDowntimeTest {

    companion object {
        /**
         * Holds the downtime server so that restoreBackend can stop it.
         */
        private val server = arrayOfNulls<StandInBackendServer>(1)
        private var sharedBaseUrl: String? = null

        @BeforeClass
        @JvmStatic
        fun startBackendWithADowntime() {
            val loader = StandInBackendServer::class.java.classLoader!!
            val data = JsonParser.parseString(String(loader.getResourceAsStream("gr/dorvovik/box/stubserver/stubserver-data.json")!!.readBytes())).asJsonObject
            // The value is in seconds. For example, with now = 1,000,000 the window runs from
            // 996,400 to 1,003,600, so the current time falls inside it.
            val now = System.currentTimeMillis() / 1000
            data.add("configuration", JsonParser.parseString(
                """{"downtimeLibModel": {"appDowntime": {"title": {"key": "downtime_title"}, "message": {"key": "downtime_message"},
                   "isAvailable": false, "fromTime": ${now - 3600}, "toTime": ${now + 3600}}}}"""))
            // The changed data is written to a temp file because the second server is constructed
            // from a data file.
            val dataFile = Files.createTempFile("stubserver-downtime", ".json")
            Files.writeString(dataFile, data.toString())
            // the run's shared stand-in stays the one the app's fixed base URLs name; only this class reads the other
            sharedBaseUrl = System.getProperty("box.baseUrl") ?: StandInBackendServer().start().also { System.setProperty("box.baseUrl", it) }
            // Reading this property forces ApiConstants to initialize now, while box.baseUrl still
            // names the shared server and before the switch below.
            ApiConstants.BACKEND_URL
            server[0] = StandInBackendServer(dataFile)
            System.setProperty("box.baseUrl", server[0]!!.start())
        }

        @AfterClass
        @JvmStatic
        fun restoreBackend() {
            server[0]?.stop()
            // sharedBaseUrl is always set by the time this runs, either to the existing property
            // or to the URL of the server started in setup.
            System.setProperty("box.baseUrl", sharedBaseUrl!!)
        }
    }

    @Test
    fun downtimeIsShownAndTheAppGoesNoFurther() {
        val app: Application = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass runs the queued main-looper tasks, then sleeps for 20 ms, until a dialog
        // appears or 20 seconds have passed.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing)
        // the text comes from the language pack the configuration names (Greek, the first start's language)
        assertEquals("Η εφαρμογή δεν είναι διαθέσιμη αυτή τη στιγμή.",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text.toString())
        // Advancing two seconds of looper time lets any delayed navigation run. None may start, so
        // nextStartedActivity stays null.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
