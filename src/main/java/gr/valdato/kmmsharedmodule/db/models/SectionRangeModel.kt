/*
 * Embedded Realm object. Both bounds default to zero when they are not set.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * A period (begin and end timestamps) in which a section or quick filter is shown.
 */
class SectionRangeModel : EmbeddedRealmObject {
    var beginDate: Long = 0L
    var endDate: Long = 0L
}
