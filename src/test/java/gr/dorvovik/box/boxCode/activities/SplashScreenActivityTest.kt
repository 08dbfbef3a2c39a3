/*
 * Runs the real launch path from SplashScreenActivity against the StandInBackendServer. An address
 * stored before start plays the guest's saved address. Each activity the splash starts is taken
 * from the application's queue, and the result it expects is fed back or its button is pressed:
 * onboarding, then cookie consent, then home. Home is polled until its shop section shows the
 * expected shop titles, and a rendered screenshot is written to disk. The companion's
 * nextStartedActivity is the shared wait used at every hop.
 */
package gr.dorvovik.box.boxCode.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import gr.dorvovik.box.boxCode.adapters.main.MyBoxSection
import gr.dorvovik.box.boxCode.baseComponents.fragments.MyBoxFragment
import java.io.File
import java.io.FileOutputStream
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.cookiesConsent.activities.CookiesConsentActivity
import gr.dorvovik.box.boxCode.activities.onboarding.OnboardingActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.dataLayer.databases.AddressesDatabase
import gr.dorvovik.box.stubserver.StandInBackendServer
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the launcher loads the configuration from the stand-in backend, shows what's new on a first
 * start, then finds the shops for the guest's stored address and opens home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashScreenActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // the app reads its backends' base URL at start-up; one stand-in serves the whole run
            if (System.getProperty("box.baseUrl") == null)
                System.setProperty("box.baseUrl", StandInBackendServer().start())
        }

        /**
         * Alternates idling the main looper with 20 ms sleeps and returns the first queued started
         * intent, or null once the timeout has passed. Robolectric's nextStartedActivity removes
         * the intent it returns, so each call yields a new one.
         */
        fun nextStartedActivity(timeoutMillis: Long = 20_000): Intent? {
            val deadline = System.currentTimeMillis() + timeoutMillis
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
                Thread.sleep(20)
            }
            return null
        }
    }

    @Test
    fun firstStartShowsWhatsNewThenOpensHomeForTheStoredAddress() {
        // The address is stored before the splash starts, so the start finds it as the guest's
        // address.
        AddressesDatabase.store(UserAddressModel().apply {
            id = 7; street = "Aiolou"; streetNumber = "20"; postalCode = "10551"; latitude = 37.984; longitude = 23.728
        })
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val whatsNew = nextStartedActivity()
        assertEquals(OnboardingActivity::class.java.name, whatsNew?.component?.className)

        // Returning RESULT_OK as the onboarding's result is what lets the splash go on to cookie
        // consent.
        shadowOf(splash).receiveResult(whatsNew, Activity.RESULT_OK, null)
        val consent = nextStartedActivity()
        assertEquals(CookiesConsentActivity::class.java.name, consent?.component?.className)
        // Rejecting cookies is enough for the start to continue to home.
        Robolectric.buildActivity(CookiesConsentActivity::class.java, consent).setup().get()
            .findViewById<View>(R.id.rejectButton)!!.performClick()
        val home = nextStartedActivity()
        assertEquals(BottomNavigationActivity::class.java.name, home?.component?.className)

        // home: the "Near you" section lists the open shops that deliver to the stored address (the closed one not)
        val bottomNavigation = Robolectric.buildActivity(BottomNavigationActivity::class.java, home).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        var shops = emptyList<String>()
        // The loop stops at two titles or after 20 seconds. If the visible MyBoxFragment is
        // missing, the cast yields null and the list is empty.
        while (shops.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shops = (bottomNavigation.supportFragmentManager.fragments.firstOrNull { it is MyBoxFragment && it.isVisible } as MyBoxFragment?)
                ?.myBoxHelper?.globalDataToShow.orEmpty().filterIsInstance<MyBoxSection.ShopsSection>()
                .flatMap { section -> section.value.data.map { it.shopTitle } }
            Thread.sleep(20)
        }
        println("The app reached ${bottomNavigation.javaClass.simpleName} showing MyBoxFragment with the shops $shops")
        saveScreen(bottomNavigation.window.decorView, File("target/start-screen.png"))
        // The titles are compared as a set, so their order is ignored, but any extra shop would
        // still fail the check.
        assertEquals(setOf("Souvlaki Corner", "Corner Market"), shops.toSet())
    }

    private fun saveScreen(view: View, file: File) {
        // Each side is raised to at least 1, because Bitmap.createBitmap rejects a width or height
        // of zero.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // GraphicsMode NATIVE on the class makes this draw real pixels, so the saved PNG shows the
        // screen.
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

