package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * Embedded Realm object, so it is stored only inside a parent object and has no primary key of its
 * own.
 */
class SortingModel : EmbeddedRealmObject {
    /**
     * Empty string until set; getDay() result then depends on how KmmDayEnum.getDayValue handles
     * it.
     */
    var day: String = ""
    var timeRanges: RealmList<DailyTimeRangeModel> = realmListOf()

    // Maps the stored day string to its enum value.
    fun getDay(): KmmDayEnum? = KmmDayEnum.getDayValue(day)
}
