/*
 * Checks when the what's-new screen is due. The app version must have reached the target, and the
 * last seen version must not already be it. Here 5.2.0 counts as 5.2, 5.1.9 stays below it, and
 * null never shows.
 */
package gr.valdato.kmmsharedmodule.logic.mainView

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class KmmWhatsNewHelperTest {

    private val helper = KmmWhatsNewHelper()

    @Test
    fun whatsNewShowsOnceTheAppReachesTheTargetVersionUntilThatTargetIsSeen() {
        assertTrue(helper.shouldShowWN("5.2.0", "5.2", lastSeenAppVersion = null))
        assertTrue(helper.shouldShowWN("5.2", "5.2", lastSeenAppVersion = "5.1"))
        assertFalse(helper.shouldShowWN("5.2", "5.2", lastSeenAppVersion = "5.2"))
        assertFalse(helper.shouldShowWN("5.1.9", "5.2", lastSeenAppVersion = null))
        assertFalse(helper.shouldShowWN(null, "5.2", lastSeenAppVersion = null))
    }
}
