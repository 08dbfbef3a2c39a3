package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import kotlinx.serialization.Serializable
import kotlin.comparisons.compareBy

@Serializable
class TimeTableModelV2 : EmbeddedRealmObject {

    var isOpen: Boolean = false
    var day: String? = null
    /**
     * Stored order is not guaranteed sorted.
     */
    var workingHours: RealmList<WorkingHoursModel> = realmListOf()

    val dayEnum: KmmDayEnum? get() {
        return KmmDayEnum.getDayValue(this.day)
    }

    /**
     * Returns a new list on every read, ordered by opening hour and then opening minute.
     * The stored workingHours order is left unchanged.
     */
    val sortedWorkingHours: ArrayList<WorkingHoursModel>
        get() = ArrayList(workingHours.sortedWith(compareBy({ it.openingDeliveryHour }, { it.openingDeliveryMinute })))

}
