/*
 * Holds one daily time range embedded in a parent Realm object, with getters that format each end
 * as zero-padded hour:minute text.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

class DailyTimeRangeModel : EmbeddedRealmObject {
    var startHour: Int = 0
    var startMinute: Int = 0
    var endHour: Int = 0
    var endMinute: Int = 0
    var position: Int = 0

    val startTimeString: String
        get() {
            // Values below 10 get a leading zero, so startHour 7 and startMinute 5 give "07:05".
            val hour: String = if(startHour>=10) startHour.toString() else "0"+startHour
            val minute: String =
                if(startMinute>=10) startMinute.toString() else "0"+startMinute
            return "$hour:$minute"
        }

    val endTimeString: String
        get() {
            // Uses the same padding as startTimeString.
            val hour: String = if(endHour>=10) endHour.toString() else "0"+endHour
            val minute: String =
                if(endMinute>=10) endMinute.toString() else "0"+endMinute
            return "$hour:$minute"
        }
}
