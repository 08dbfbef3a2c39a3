package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to the ranges RealmList; elements are typed SectionRangeModel, and only the
 * list type is checked.
 */
internal object SectionModelCompanionIoRealmKotlinFieldsClosure15 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "ranges",
    "getRanges()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).ranges
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).ranges = value as RealmList<SectionRangeModel>
    }
}
