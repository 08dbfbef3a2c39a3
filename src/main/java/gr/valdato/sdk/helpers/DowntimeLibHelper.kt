/*
 * Decides whether alerts, update prompts and downtimes apply by comparing dotted version strings,
 * checking time windows given in epoch seconds, and checking the device API level. timeMatches
 * returns a tri-state: true or false when a bound is set, null when none is. shouldFeatureDowntime
 * combines that with a similar tri-state for the version list. The helper holds no state, so its
 * methods can be called in any order. Absent models make the model checks answer false, null or
 * NONE.
 */
package gr.valdato.sdk.helpers

import android.os.Build
import gr.valdato.sdk.data.ApiDownTimeInfoModel
import gr.valdato.sdk.data.ApiFeatureDowntimeInfoModel
import gr.valdato.sdk.data.ApiUpdateInfoModel
import gr.valdato.sdk.enum_.AlertType
import java.util.Date

internal class DowntimeLibHelper {

    /**
     * Compares part by part as integers and returns -1, 0 or 1 like a comparator; "1.10" vs "1.9"
     * gives 1 because 10 > 9, where a plain string comparison would order them the other way.
     */
    private fun compareVersionNames(oldVersionName: String, newVersionName: String): Int {
        val oldNumbers = oldVersionName.split("\\.".toRegex())
            .toTypedArray()
        val newNumbers = newVersionName.split("\\.".toRegex())
            .toTypedArray()

        // To avoid IndexOutOfBounds
        val commonLength = Math.min(oldNumbers.size, newNumbers.size)

        for (i in 0 until commonLength) {
            // A non-numeric part such as "1a" is read by its leading digits, or 0 if it has none.
            val oldNumberItem = oldNumbers[i].takeWhile { it.isDigit() }.toIntOrNull() ?: 0
            val newNumberItem = newNumbers[i].takeWhile { it.isDigit() }.toIntOrNull() ?: 0

            // if a pair of numbers is not equal, we can stop comparing
            if (oldNumberItem < newNumberItem) {
                return -1
            } else if (oldNumberItem > newNumberItem) {
                return 1
            }
        }

        // if versions are the same so far, but they have different length
        if (oldNumbers.size != newNumbers.size) {
            // When the shared parts tie, the longer version counts as newer: "1.2.0" vs "1.2"
            // gives 1.
            return if (oldNumbers.size > newNumbers.size) 1 else -1
        }

        // if we are this far, versions are totally equal
        return 0
    }

    private fun shouldFeatureDowntime(
        featureDowntimeModel: ApiFeatureDowntimeInfoModel?, currentVersion: String
    ): Boolean {
        var shouldDowntime: Boolean

        val allowedVersions = featureDowntimeModel?.appVersionsAndroid
        // The version test is true if the current version is listed, false if a non-empty list
        // omits it, and null if the list is absent or empty.
        val appVersionDowntime =
            if (allowedVersions != null && allowedVersions.contains(currentVersion)) true else if (allowedVersions != null && allowedVersions.isNotEmpty()) false else null

        val timeDowntime = timeMatches(
            featureDowntimeModel?.fromTime,
            featureDowntimeModel?.toTime
        )

        // A false on either side blocks downtime, and both sides null gives false; a matching
        // version with no time window is enough, as is a matching window with no version list.
        shouldDowntime = if (appVersionDowntime == true && timeDowntime == true) {
            true
        } else if (appVersionDowntime == true && timeDowntime == null) {
            true
        } else appVersionDowntime == null && timeDowntime == true

        return shouldDowntime
    }

    /**
     * True when no alert version is given or it is strictly newer than the current one; "2.1" vs
     * "2.0.5" gives true, while equal versions give false.
     */
    fun checkedVersions(alertVersion: String?, currentVersion: String): Boolean {
        return alertVersion.isNullOrEmpty() || compareVersionNames(alertVersion, currentVersion) == 1
    }

    fun checkIfFeatureHasDowntime(
        featureDowntimeModel: HashMap<String, ApiFeatureDowntimeInfoModel>?,
        flow: String,
        currentVersion: String
    ): ApiFeatureDowntimeInfoModel? {

        if (featureDowntimeModel != null) {
            //Loop through all available downtimes
            featureDowntimeModel.forEach { (tag, featureDowntime) ->
                if (tag == flow && shouldFeatureDowntime(featureDowntime, currentVersion)) {
                    // forEach is inline, so this returns from checkIfFeatureHasDowntime itself;
                    // only the entry keyed by flow is ever tested.
                    return featureDowntime
                }
            }
        }
        return null
    }

    fun getAlertType(alertTypeString: String?): AlertType {
        // Matching ignores case, so "DOWNTIME" and "downtime" both give DOWNTIME; null, empty or
        // unknown strings give NONE.
        return if (!alertTypeString.isNullOrEmpty()) {
            when {
                alertTypeString.equals("Update", ignoreCase = true) -> AlertType.UPDATE
                alertTypeString.equals("Alert", ignoreCase = true) -> AlertType.ALERT
                alertTypeString.equals("Downtime", ignoreCase = true) -> AlertType.DOWNTIME
                else -> AlertType.NONE
            }
        } else AlertType.NONE
    }

    fun shouldShowAvailabilityDowntime(downtimeModel: ApiDownTimeInfoModel?): Boolean {
        // These two checks differ only on isAvailable; a model without any time bound makes
        // timeMatches return null, so neither check shows it.
        return downtimeModel != null && timeMatches(downtimeModel.fromTime, downtimeModel.toTime) == true && downtimeModel.isAvailable
    }

    fun shouldShowNonAvailabilityDowntime(downtimeModel: ApiDownTimeInfoModel?): Boolean {
        return downtimeModel != null && timeMatches(downtimeModel.fromTime, downtimeModel.toTime) == true && !downtimeModel.isAvailable
    }

    fun shouldShowUpdateAlert(
        alertInfoModel: ApiUpdateInfoModel?, currentVersion: String, checkOSVersion: Boolean = true
    ): Boolean {

        var shouldShowAlert = checkedVersions(alertInfoModel?.version, currentVersion)
        val excludedOSInfo = alertInfoModel?.excludeOsVersionsBelow

        // The API-level limit applies only when the caller enables it and the model supplies one.
        if (checkOSVersion
            && excludedOSInfo != null
        ) shouldShowAlert = shouldShowAlert && checkOSVersion(excludedOSInfo)
        shouldShowAlert = alertInfoModel != null && shouldShowAlert
        return shouldShowAlert
    }

    /**
     * Bounds are strict (before and after), and times are seconds, scaled by 1000 for Date's
     * milliseconds.
     */
    fun timeMatches(fromTime: Long?, toTime: Long?): Boolean? {
        var bolToReturn: Boolean?
        val currentTime = Date()

        val dateFrom: Date?
        dateFrom = if (fromTime != null) {
            Date(fromTime * 1000)
        } else null

        val dateTo: Date?
        dateTo = if (toTime != null) {
            Date(toTime * 1000)
        } else null

        bolToReturn = if (dateFrom != null && dateTo == null) {
            dateFrom.before(currentTime)
        } else if (dateFrom == null && dateTo != null) {
            dateTo.after(currentTime)
        } else if (dateFrom != null && dateTo != null) {
            dateFrom.before(currentTime) && dateTo.after(currentTime)
        } else null

        return bolToReturn
    }

    fun checkOSVersion(
        version: String
    ): Boolean {
        // A non-numeric limit becomes 0, so every device passes; a limit of "26" on API 30 gives
        // true.
        return Build.VERSION.SDK_INT >= (version.toIntOrNull() ?: 0)
    }

}
