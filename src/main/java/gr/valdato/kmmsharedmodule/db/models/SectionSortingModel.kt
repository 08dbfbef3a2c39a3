/*
 * Embedded Realm record, stored inside a parent object, pairing day strings with time ranges.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

open class SectionSortingModel : EmbeddedRealmObject {
    /**
     * Both lists start empty rather than null.
     */
    var days: RealmList<String> = realmListOf()
    var timeRanges: RealmList<TimeRangeModel> = realmListOf()
}
