/*
 * Exercises HandleDeeplinkActivity with legacy-scheme and web links. open first checks that the
 * manifest resolves the VIEW intent to this activity, then runs the activity and expects it to
 * finish. The cold-start test walks the whole start chain by hand, building each screen from the
 * intent the previous one started. That chain is the splash screen, its first screen answered with
 * RESULT_OK, the cookie consent rejected, and then home, which opens the order status and stores
 * the friendly id. The running-app test starts home first, empties the started-activity queue and
 * reads which screen each link opens.
 */
package gr.dorvovik.box.boxCode.activities.deepLinks

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.PromoDetailsActivity
import gr.dorvovik.box.boxCode.activities.RewardsActivity
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.cookiesConsent.activities.CookiesConsentActivity
import gr.dorvovik.box.boxCode.dataLayer.databases.AddressesDatabase
import gr.dorvovik.box.boxCode.order.OrderStatusActivity
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The legacy links (box:// and foodbox:// with host app, and the web host's /app/ links), which the manifest
 * sends to this activity: from a cold start the splash screen gets the link and home opens its screen; while home
 * runs the link opens its screen in place, and a broken link opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class HandleDeeplinkActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private var home: ActivityController<BottomNavigationActivity>? = null

    @After
    fun closeHome() { home?.destroy() }

    private fun open(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // resolveActivity matches the intent against the manifest's intent filters, so this fails
        // if a scheme or host stops being routed to this activity.
        assertEquals(HandleDeeplinkActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        assertTrue(Robolectric.buildActivity(HandleDeeplinkActivity::class.java, intent).setup().get().isFinishing)
    }

    private fun nextScreen(): Intent? {
        var next: Intent? = null
        // Each try takes one intent off the queue. The function returns null when nothing was
        // started before waitUntil gives up, and the broken-link check depends on that null.
        SignedInSession.waitUntil(3) { next = shadowOf(app).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun coldStartGoesThroughTheSplashScreenToTheLinkedOrder() {
        // A saved address is stored before the cold start, so the start chain finds one in the
        // addresses database.
        AddressesDatabase.store(UserAddressModel().apply {
            id = 7; street = "Aiolou"; streetNumber = "20"; postalCode = "10551"; latitude = 37.984; longitude = 23.728
        })
        open("box://app/orders?orderId=AB12")
        val start = shadowOf(app).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, start.component?.className)
        // The splash intent carries the original link, unchanged, as its data URI.
        assertEquals("box://app/orders?orderId=AB12", start.dataString)

        // the start as on any first start: what's new, the trackers' consent, home
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, start).setup().get()
        SignedInSession.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // Answers the first screen the splash started with RESULT_OK and no data, as if it had
        // closed normally, so the splash can move on to the next step.
        shadowOf(splash).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, null)
        SignedInSession.waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == CookiesConsentActivity::class.java.name }
        Robolectric.buildActivity(CookiesConsentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            .findViewById<View>(R.id.rejectButton)!!.performClick()
        SignedInSession.waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == BottomNavigationActivity::class.java.name }
        home = Robolectric.buildActivity(BottomNavigationActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Home handles the pending link after a delay, so the main looper is advanced by a second
        // of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(OrderStatusActivity::class.java.name, nextScreen()?.component?.className)
        // The orderId value from the link ends up as friendlyId in the shared order-status prefs.
        assertEquals("AB12", ViewModelPrefs.orderStatusParentPrefs?.friendlyId)
    }

    @Test
    fun runningAppOpensTheLinkedScreensAndNothingForABrokenLink() {
        home = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Empties the queue of intents home started, so each nextScreen below sees only what a
        // link opened.
        while (shadowOf(app).nextStartedActivity != null) Unit

        open("foodbox://app/rewards?type=MB")
        val rewards = nextScreen()
        assertEquals(RewardsActivity::class.java.name, rewards?.component?.className)
        // The MB type selects rewards tab index 2; -1 would mean the extra is missing.
        assertEquals(2, rewards?.getIntExtra("SELECT_TAB", -1))
        // the web host's form; the banner is fetched from the stand-in
        open("https://box.gr/app/promos?id=banner-summer")
        // The promo banner is fetched before its screen opens, so the wait only peeks and leaves
        // the intent in the queue for the assert.
        SignedInSession.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PromoDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // a web link whose address is no URL
        open("box://app/web?url=no%20address")
        // nextScreen returns null when nothing was started within its wait, so this asserts that
        // the bad URL opened no screen.
        assertNull(nextScreen())
    }
}
