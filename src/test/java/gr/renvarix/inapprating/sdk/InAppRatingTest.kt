package gr.renvarix.inapprating.sdk

import android.app.Activity
import gr.renvarix.inapprating.sdk.helpers.InAppRatingHelper
import gr.renvarix.inapprating.sdk.helpers.SharedPreferencesHelper
import gr.renvarix.inapprating.sdk.utils.DateUtils
import java.lang.ref.WeakReference
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppRatingTest {

    @Test
    fun reviewIsRequestedOnlyWhenEnabledForANewVersionAfterThePeriod() {
        // the stored date is written with Date.toString and read back with Date(String), which
        // knows only a few zone names
        val timeZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            requestReviews()
        } finally {
            TimeZone.setDefault(timeZone)
        }
    }

    private fun requestReviews() {
        val activity = WeakReference<Activity>(Robolectric.buildActivity(Activity::class.java).setup().get())

        InAppRating.init(5, true)
        InAppRating().requestReview(activity)
        assertNull(SharedPreferencesHelper.getLastShownDate(activity))

        InAppRating.init(5, false)
        InAppRating().requestReview(activity)
        assertNotNull(SharedPreferencesHelper.getLastShownDate(activity))
        assertEquals(InAppRatingHelper.getAppVersion(activity), SharedPreferencesHelper.getLastVersion(activity))

        // another version, but asked today: the period of 365 / 5 days has not passed
        SharedPreferencesHelper.setLastVersion("older", activity)
        InAppRating().requestReview(activity)
        assertEquals("older", SharedPreferencesHelper.getLastVersion(activity))
    }

    @Test
    fun versionAndPeriodRules() {
        fun daysAgo(days: Long) = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - 60_000)

        assertTrue(InAppRatingHelper.shouldShowReview("12", null, null, 73))
        assertFalse(InAppRatingHelper.shouldShowReview("12", "12", null, 73))
        assertFalse(InAppRatingHelper.shouldShowReview("", "11", null, 73))
        assertFalse(InAppRatingHelper.shouldShowReview("12", "11", daysAgo(72), 73))
        assertTrue(InAppRatingHelper.shouldShowReview("12", "11", daysAgo(73), 73))
        assertFalse(InAppRatingHelper.shouldShowReview("12", "11", daysAgo(400), null))

        assertEquals(DateUtils.getDaysOfYear() / 4, InAppRatingHelper.calculateTimePeriod(4))
        assertNull(InAppRatingHelper.calculateTimePeriod(0))
    }
}
