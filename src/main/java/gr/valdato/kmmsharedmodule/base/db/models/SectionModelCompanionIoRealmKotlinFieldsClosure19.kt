package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to the cuisinesSchedule RealmList; elements are typed
 * CuisinesScheduleModel, and the erased element type goes unchecked on set.
 */
internal object SectionModelCompanionIoRealmKotlinFieldsClosure19 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "cuisinesSchedule",
    "getCuisinesSchedule()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(
        receiver: Any,
    ): Any? {
        return (receiver as SectionModel).cuisinesSchedule
    }

    override fun set(
        receiver: Any,
        value: Any?,
    ) {
        (receiver as SectionModel).cuisinesSchedule = value as RealmList<CuisinesScheduleModel>
    }
}
