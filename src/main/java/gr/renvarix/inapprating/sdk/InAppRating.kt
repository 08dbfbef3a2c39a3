/*
 * Decides whether to show an in-app review prompt and launches it when allowed. requestReview
 * reads the current app version, the last stored version and the last shown date, then passes them
 * to InAppRatingHelper.shouldShowReview. It also passes a time period computed from
 * maximumReviewNumber. When that check passes, the current version and date are stored first and
 * then the review is started. The companion holds configuration shared by every instance and set
 * through init.
 */
package gr.renvarix.inapprating.sdk

import android.app.Activity
import gr.renvarix.inapprating.sdk.callbacks.RequestReviewCallback
import gr.renvarix.inapprating.sdk.helpers.InAppRatingHelper
import gr.renvarix.inapprating.sdk.helpers.SharedPreferencesHelper
import java.lang.ref.WeakReference
import java.util.Date

class InAppRating {

    /**
     * Persisting the version and timestamp means the next requestReview call compares against this
     * showing.
     */
    private fun saveValues(appVersion: String?, activity: WeakReference<Activity>) {
        SharedPreferencesHelper.setLastVersion(appVersion, activity)
        SharedPreferencesHelper.setLastShownDate(Date(), activity)
    }

    fun requestReview(activity: WeakReference<Activity>, callback: RequestReviewCallback? = null) {

        // Returns before any preference is read, so a disabled SDK touches no storage.
        if (disableRating) return

        val appVersion = InAppRatingHelper.getAppVersion(activity)
        val lastVersion = SharedPreferencesHelper.getLastVersion(activity)
        val lastShownDate = SharedPreferencesHelper.getLastShownDate(activity)

        // If init was never called, maximumReviewNumber is null and shouldShowReview receives a
        // null period instead of a calculated one.
        if (InAppRatingHelper.shouldShowReview(appVersion, lastVersion, lastShownDate, maximumReviewNumber?.let {
                InAppRatingHelper.calculateTimePeriod(
                    it
                )
            })) {
            // Values are saved before the review is launched, so this attempt counts as shown
            // whatever the callback later reports.
            saveValues(appVersion, activity)
            InAppRatingHelper.review(activity, callback)
        }
    }

    companion object {

        private var maximumReviewNumber: Int? = null
        private var disableRating: Boolean = false

        /// The initializer. Sets the maximum review number and whether rating is disabled
        fun init(maximumReviewNumber: Int, disableRating: Boolean) {
            this.maximumReviewNumber = maximumReviewNumber
            this.disableRating = disableRating
        }
    }

}
