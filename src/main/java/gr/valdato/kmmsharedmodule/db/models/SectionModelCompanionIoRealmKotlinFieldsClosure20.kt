package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::cuisinesSchedule for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure20 : MutablePropertyReference1Impl(
    SectionModel::class.java, "cuisinesSchedule", "getCuisinesSchedule()Lio/realm/kotlin/types/RealmList;", 0
) {
    /**
     * Returns the schedule list held by the model; the receiver must be a SectionModel.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).cuisinesSchedule
    }

    /**
     * CuisinesScheduleModel elements are not verified by this erased cast, so a mismatched list
     * fails only on later element access.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).cuisinesSchedule = value as RealmList<CuisinesScheduleModel>
    }
}
