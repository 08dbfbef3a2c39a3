package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "ranges", "getRanges()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).ranges
    }

    /**
     * Only the RealmList type is checked here; SectionRangeModel elements are not, so a list of another
     * element type fails later on read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).ranges = value as RealmList<SectionRangeModel>
    }
}
