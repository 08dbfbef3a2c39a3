/*
 * Embedded Realm object. All four fields default to zero, which reads as 00:00 rather than as a
 * missing bound.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * A time range within a day; a negative value marks a bound the backend did not send.
 */
class TimeRangeModel : EmbeddedRealmObject {
    var startHour: Int = 0
    var startMinute: Int = 0
    var endHour: Int = 0
    var endMinute: Int = 0
}
