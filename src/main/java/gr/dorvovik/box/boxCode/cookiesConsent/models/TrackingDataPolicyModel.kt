/*
 * Holds the persisted consent state, which is the category list and the time of the last change,
 * stored as JSON in shared preferences under one key. getModel loads and repairs that state, and
 * when no categories are stored it seeds the four defaults and saves them. updateModel writes the
 * state back, so callers change trackers or lastUpdate and then call it to keep the change.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.models

import gr.dorvovik.box.boxCode.utils.JsonUtils
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Stored consent state of the tracking data policy
 */
class TrackingDataPolicyModel {
    /**
     * Epoch milliseconds; 0 means no choice was ever saved, which hasModifiedTrackers checks and
     * which also makes shouldShowTrackingPolicy return true.
     */
    var lastUpdate: Long = 0
    var trackers: ArrayList<TrackerCategory> = ArrayList()

    fun hasModifiedTrackers() = lastUpdate != 0L

    fun initTrackers() {
        trackers = ArrayList()
        trackers.add(TrackerCategory(TrackerCategoryEnum.General.actual, false))
        trackers.add(TrackerCategory(TrackerCategoryEnum.Necessary.actual, true))
        trackers.add(TrackerCategory(TrackerCategoryEnum.Performance.actual, false))
        trackers.add(TrackerCategory(TrackerCategoryEnum.Advertisement.actual, false))
    }

    /**
     * Returns true when lastUpdate lies more than three calendar months before now; a save 100
     * days ago gives true, and one 60 days ago gives false.
     */
    fun shouldShowTrackingPolicy(): Boolean {
        val myDate = Date(Date().time)
        val calendar: Calendar = GregorianCalendar()
        SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.ENGLISH).calendar = calendar
        calendar.timeInMillis = myDate.time
        calendar.add(Calendar.MONTH, -3) // subtract 3 months
        val myCalculatedDate = calendar.time

        val myLastUpdateDate = Date(this.lastUpdate)
        return myLastUpdateDate.time < myCalculatedDate.time
    }

    companion object {
        fun getModel(): TrackingDataPolicyModel {
            var output = JsonUtils.convertToDesiredObject(
                SharedPreferencesUtil.loadSharedPreference("trackingDataPolicyModelPref"),
                TrackingDataPolicyModel::class.java
            ) as? TrackingDataPolicyModel ?: TrackingDataPolicyModel()

            // A stored list that lacks General gets it inserted first, matching the order of
            // initTrackers, but that repaired list is not saved here.
            if (output.trackers.isNotEmpty()) {
                if (output.trackers.find { it.enum == TrackerCategoryEnum.General } == null) output.trackers.add(
                    0, TrackerCategory(TrackerCategoryEnum.General.actual, false)
                )
                return output
            } else {
                output = TrackingDataPolicyModel()
                output.initTrackers()
                updateModel(output)
                return output
            }
        }

        fun updateModel(inputModel: TrackingDataPolicyModel) {
            SharedPreferencesUtil.saveSharedPreference(
                JsonUtils.convertJsonObjectToString(inputModel), "trackingDataPolicyModelPref"
            )
        }
    }
}
