/*
 * Singleton mutable property reference that reads and writes the workingHours RealmList of a
 * TimeTableModelV2 receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TimeTableModelV2CompanionIoRealmKotlinFieldsClosure3 :
    MutablePropertyReference1Impl(
        TimeTableModelV2::class.java,
        "workingHours",
        "getWorkingHours()Lio/realm/kotlin/types/RealmList;",
        0
    ) {

    override fun get(receiver: Any?): Any? {
        return (receiver as TimeTableModelV2).workingHours
    }

    /**
     * The element type is erased at runtime, so only RealmList itself is checked, and a list
     * holding other element types passes this cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TimeTableModelV2).workingHours = value as RealmList<WorkingHoursModel>
    }
}
