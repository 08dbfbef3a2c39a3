/*
 * Checks DowntimeLibHelper under Robolectric: when an update alert shows for a version string,
 * whether a time window is current, when an availability record counts as downtime, and which
 * feature downtime a key and app version select. Each case builds API models inline and asserts
 * one helper result; only the clock reading in now is shared.
 */
package gr.valdato.sdk.helpers

import gr.valdato.sdk.data.ApiDownTimeInfoModel
import gr.valdato.sdk.data.ApiFeatureDowntimeInfoModel
import gr.valdato.sdk.data.ApiUpdateInfoModel
import gr.valdato.sdk.enum_.AlertType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DowntimeLibHelperTest {
    private val helper = DowntimeLibHelper()
    /**
     * Epoch seconds; windows sit a minute either side of it so the results hold while the test
     * runs.
     */
    private val now = System.currentTimeMillis() / 1000

    @Test
    fun updateAlertComparesVersionsNumericallyAndHonoursTheOsFloor() {
        assertTrue(helper.shouldShowUpdateAlert(ApiUpdateInfoModel(version = "2.10.0"), "2.9.5"))
        // 2.0.0 against 2.0 is expected to alert, so the shorter string does not count as equal.
        assertTrue(helper.shouldShowUpdateAlert(ApiUpdateInfoModel(version = "2.0.0"), "2.0"))
        assertFalse(helper.shouldShowUpdateAlert(ApiUpdateInfoModel(version = "2.0.0"), "2.0.0"))
        assertFalse(helper.shouldShowUpdateAlert(ApiUpdateInfoModel(version = "1.9"), "2.0.0"))
        // A missing version still expects an alert; no model at all expects none.
        assertTrue(helper.shouldShowUpdateAlert(ApiUpdateInfoModel(version = null), "2.0.0"))
        assertFalse(helper.shouldShowUpdateAlert(null, "2.0.0"))

        // SDK 35 is below the floor 36: excluded, unless the OS check is off (hard force update)
        val withFloor = ApiUpdateInfoModel(version = "3", excludeOsVersionsBelow = "36")
        assertFalse(helper.shouldShowUpdateAlert(withFloor, "2"))
        assertTrue(helper.shouldShowUpdateAlert(withFloor, "2", false))
    }

    @Test
    fun downtimeWindowsAndFeatureDowntimes() {
        assertEquals(true, helper.timeMatches(now - 60, now + 60))
        assertEquals(false, helper.timeMatches(now + 60, null))
        assertEquals(false, helper.timeMatches(null, now - 60))
        // With neither bound the result is null, not true or false.
        assertNull(helper.timeMatches(null, null))

        val closed = ApiDownTimeInfoModel(isAvailable = false, fromTime = now - 60)
        assertTrue(helper.shouldShowNonAvailabilityDowntime(closed))
        assertFalse(helper.shouldShowAvailabilityDowntime(closed))
        assertFalse(helper.shouldShowNonAvailabilityDowntime(closed.copy(fromTime = null)))

        // checkout names one Android version; rewards names none and ends a minute from now.
        val features = hashMapOf(
            "checkout" to ApiFeatureDowntimeInfoModel(type = "downtime", appVersionsAndroid = listOf("2.0.0")),
            "rewards" to ApiFeatureDowntimeInfoModel(type = "Alert", toTime = now + 60)
        )
        assertNotNull(helper.checkIfFeatureHasDowntime(features, "checkout", "2.0.0"))
        assertNull(helper.checkIfFeatureHasDowntime(features, "checkout", "2.0.1"))
        // rewards, with no version list, still matches 2.0.1, which checkout rejects.
        assertNotNull(helper.checkIfFeatureHasDowntime(features, "rewards", "2.0.1"))
        assertNull(helper.checkIfFeatureHasDowntime(features, "basket", "2.0.0"))
        assertEquals(AlertType.DOWNTIME, helper.getAlertType("downtime"))
        assertEquals(AlertType.NONE, helper.getAlertType("later"))
    }
}
