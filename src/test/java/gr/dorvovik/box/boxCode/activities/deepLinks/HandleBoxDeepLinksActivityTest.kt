/*
 * Starts HandleBoxDeepLinksActivity with VIEW intents built from https links, then reads which
 * activity it started from the shadow application's queue of started intents. With no home screen
 * running, the link goes to SplashScreenActivity in a DEEP_LINK extra, with the task cleared. Once
 * BottomNavigationActivity is set up, the same kind of link opens the order-status or rewards
 * screen directly, and a contests link without a contest starts nothing. The backend server is
 * started at most once per JVM and its URL is published in a system property. Each test destroys
 * the home controller it created.
 */
package gr.dorvovik.box.boxCode.activities.deepLinks

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import gr.dorvovik.box.boxCode.activities.RewardsActivity
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.order.OrderStatusActivity
import gr.dorvovik.box.stubserver.StandInBackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A link opened from outside. From a cold start it goes to the splash screen; while the home screen runs, it
 * opens its screen in place, and a link the app cannot use opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class HandleBoxDeepLinksActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The property is set only when absent, so the first test class to run starts the
            // server and later classes in the same JVM reuse its URL.
            if (System.getProperty("box.baseUrl") == null)
                System.setProperty("box.baseUrl", StandInBackendServer().start())
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Stays null in the cold-start test, so closeHome has nothing to destroy there.
     */
    private var home: ActivityController<BottomNavigationActivity>? = null

    @After
    fun closeHome() {
        home?.destroy()
    }

    private fun open(link: String): HandleBoxDeepLinksActivity {
        val activity = Robolectric.buildActivity(HandleBoxDeepLinksActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // The link activity finishes right after it handles the intent; the assert fails if it
        // stays open.
        assertTrue(activity.isFinishing)
        // the home screen handles the link after its short delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun coldStartHandsTheLinkToTheSplashScreen() {
        val link = "https://delivery-app.example/checkout/order-status?friendlyId=AB12"
        open(link)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, next.component?.className)
        assertEquals(link, next.getStringExtra("DEEP_LINK"))
        // The bitwise and isolates FLAG_ACTIVITY_CLEAR_TASK, so the splash screen must be started
        // as the root of a fresh task.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun runningAppOpensTheLinkedScreensAndNothingForABrokenLink() {
        home = Robolectric.buildActivity(BottomNavigationActivity::class.java)
        home!!.setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Drains every intent that home started during setup, one per call, until the queue
        // returns null. After this, the next intent read belongs to the link under test.
        while (shadowOf(app).nextStartedActivity != null) Unit

        open("https://delivery-app.example/checkout/order-status?friendlyId=AB12")
        assertEquals(OrderStatusActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        open("https://delivery-app.example/rewards/coupons")
        val rewards = shadowOf(app).nextStartedActivity
        assertEquals(RewardsActivity::class.java.name, rewards.component?.className)
        // The coupons link selects the rewards tab with index 1. The default of -1 makes the
        // assert fail if the extra is missing.
        assertEquals(1, rewards.getIntExtra("SELECT_TAB", -1))
        // a contest link without its contest
        open("https://delivery-app.example/contests")
        // An empty queue means the broken link started no screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
