/*
 * Supplies the localized texts shown for a single tracker. Each property looks up a string
 * resource chosen by type on every read, so the texts are never cached on the object. The admin
 * text is the same for every tracker. TrackerCategory creates these models, and type is the only
 * state they keep.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * Contains Tracker information
 */
class TrackerModel(val type: TrackerType) {

    val admin get() = MR.strings.tr_admin.getStringRes()

    /**
     * All six TrackerType values have their own branch, so the empty-string fallback is reached
     * only for a value added to the enum later; name and receivers follow the same pattern.
     */
    val duration
        get() =
            when (type) {
                TrackerType.Analytics -> MR.strings.tr_analytics_duration.getStringRes()
                TrackerType.Crashlytics -> MR.strings.tr_crashlytics_duration.getStringRes()
                TrackerType.Performance -> MR.strings.tr_performance_duration.getStringRes()
                TrackerType.MoEngage -> MR.strings.tr_moengage_duration.getStringRes()
                TrackerType.FacebookSDK -> MR.strings.tr_facebook_duration.getStringRes()
                TrackerType.Dynatrace -> MR.strings.tr_dynatrace_duration.getStringRes()
                else -> ""
            }

    /**
     * The display name is chosen by type in the same way as duration, with one resource per
     * tracker.
     */
    val name
        get() =
            when (type) {
                TrackerType.Analytics -> MR.strings.tr_analytics_name.getStringRes()
                TrackerType.Crashlytics -> MR.strings.tr_crashlytics_name.getStringRes()
                TrackerType.Performance -> MR.strings.tr_performance_name.getStringRes()
                TrackerType.MoEngage -> MR.strings.tr_moengage_name.getStringRes()
                TrackerType.FacebookSDK -> MR.strings.tr_facebook_name.getStringRes()
                TrackerType.Dynatrace -> MR.strings.tr_dynatrace_name.getStringRes()
                else -> ""
            }

    /**
     * This is the receivers text for the tracker, again one resource per type with an empty
     * fallback.
     */
    val receivers
        get() =
            when (type) {
                TrackerType.Analytics -> MR.strings.tr_analytics_receiver.getStringRes()
                TrackerType.Crashlytics -> MR.strings.tr_crashlytics_receiver.getStringRes()
                TrackerType.Performance -> MR.strings.tr_performance_receiver.getStringRes()
                TrackerType.MoEngage -> MR.strings.tr_moengage_receiver.getStringRes()
                TrackerType.FacebookSDK -> MR.strings.tr_facebook_receiver.getStringRes()
                TrackerType.Dynatrace -> MR.strings.tr_dynatrace_receiver.getStringRes()
                else -> ""
            }
}
