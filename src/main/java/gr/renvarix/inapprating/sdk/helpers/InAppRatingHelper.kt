/*
 * Decides whether an in-app review prompt is due and, if it is, runs the Play review flow.
 * shouldShowReview needs two things: the app version must differ from the stored one, and, if a
 * prompt was shown before, at least the number of days from calculateTimePeriod must have passed.
 * review first asks the ReviewManager for a ReviewInfo and launches the flow only if that step
 * succeeds. Both steps are asynchronous Tasks, and nothing happens if the activity reference has
 * been cleared.
 */
package gr.renvarix.inapprating.sdk.helpers

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import gr.renvarix.inapprating.sdk.callbacks.RequestReviewCallback
import gr.renvarix.inapprating.sdk.utils.DateUtils
import java.lang.ref.WeakReference
import java.util.Date
import timber.log.Timber

/**
 * Helper for Rating functionality
 *
 */
class InAppRatingHelper {
    companion object {

        /**
         * Checks if version changed
         *
         */
        private fun checkVersion(appVersion: String?, lastVersion: String?): Boolean {
            // A missing or empty current version never allows a prompt. Otherwise any change, or
            // no stored version, allows one: "5" against "4" gives true, and "5" against "5" gives
            // false.
            if (appVersion.isNullOrEmpty()) return false
            if (lastVersion.isNullOrEmpty() || lastVersion != appVersion) return true
            return false
        }

        /**
         * Checks if time period is passed; true when the pop-up was never shown
         *
         */
        private fun didPassTimePeriod(lastShownDate: Date?, timePeriod: Int?): Boolean {
            // Example: a prompt shown 100 days ago passes a period of 91, but one shown 30 days
            // ago does not. A null period blocks any prompt once one has been shown.
            lastShownDate?.let {
                val daysBetween = DateUtils.getDaysBetween(it)
                if (timePeriod == null || daysBetween < timePeriod) return false
            }

            return true
        }

        /**
         * Shows the in-app pop-up review
         *
         */
        private fun showPopUp(manager: ReviewManager?, reviewInfo: ReviewInfo, activity: WeakReference<Activity>, requestCallback: RequestReviewCallback?) {
            // If either the manager or the activity is missing, no flow is launched and no
            // listener is attached.
            val completeFlowTask: Task<Void?>? = activity.get()?.let { manager?.launchReviewFlow(it, reviewInfo) }
            // Logs the result once the review flow is complete
            completeFlowTask?.addOnCompleteListener { task ->
                Timber.e(task.toString(), "")
            }
        }

        /**
         * Calculated time period that pop-up will show
         *
         */
        fun calculateTimePeriod(maximumReviewNumber: Int): Int? {
            // Spreads the allowed prompts over the current year by integer division, so 4 gives
            // 365 / 4 = 91 days, and 366 / 4 = 91 in a leap year. Zero or a negative number gives
            // null.
            return if (maximumReviewNumber > 0) DateUtils.getDaysOfYear() / maximumReviewNumber
            else null
        }

        /**
         * Return app version
         *
         */
        fun getAppVersion(activity: WeakReference<Activity>): String? {
            return try {
                val pm: PackageManager? = activity.get()?.packageManager
                val packageName: String? = activity.get()?.packageName
                val packageInfo: PackageInfo? =
                    packageName?.let { pm?.getPackageInfo(it, 0) }
                packageInfo?.versionCode.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Handles in-app rating
         *
         */
        fun review(activity: WeakReference<Activity>, requestCallback: RequestReviewCallback?) {
            val reviewManager = activity.get()?.let { ReviewManagerFactory.create(it) }
            val reviewFlowTask = reviewManager?.requestReviewFlow()
            // Shows the pop-up once the review info has been received
            reviewFlowTask?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The cast is only reached when the task succeeded; a failed request does
                    // nothing.
                    val reviewInfo = task.result as ReviewInfo
                    showPopUp(reviewManager, reviewInfo, activity, requestCallback)
                }
            }
        }

        /**
         * Returns if review will show or not
         *
         */
        fun shouldShowReview(appVersion: String?, lastVersion: String?, lastShownDate: Date?, timePeriod: Int?): Boolean {
            return checkVersion(appVersion, lastVersion) && didPassTimePeriod(lastShownDate, timePeriod)
        }
    }
}
