package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.enabledOnTimeRanges.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "enabledOnTimeRanges",
    "getEnabledOnTimeRanges()Lio/realm/kotlin/types/RealmList;",
    0
) {
    /**
     * Returns the list object held by the model as it stands, so changes made through it affect
     * that same list.
     */
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).enabledOnTimeRanges

    /**
     * Only RealmList is checked at runtime; the DailyTimeRangeModel element type is erased, so wrong
     * elements surface later at read time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).enabledOnTimeRanges = value as RealmList<DailyTimeRangeModel>
    }
}
