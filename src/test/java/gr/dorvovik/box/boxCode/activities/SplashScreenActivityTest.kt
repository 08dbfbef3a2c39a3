package gr.dorvovik.box.boxCode.activities

import android.app.Application
import android.content.Intent
import android.os.Looper
import gr.dorvovik.box.boxCode.activities.onboarding.OnboardingActivity
import gr.dorvovik.box.stubserver.StandInBackendServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 1, the start: the launcher activity loads the configuration from the stand-in backend and,
 * on a first start, goes on to what's new.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // the app reads its backends' base URL at start-up; one stand-in serves the whole run
            if (System.getProperty("box.baseUrl") == null)
                System.setProperty("box.baseUrl", StandInBackendServer().start())
        }
    }

    @Test
    fun firstStartLoadsTheConfigurationAndOpensWhatsNew() {
        val app: Application = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(OnboardingActivity::class.java.name, next?.component?.className)
    }
}
