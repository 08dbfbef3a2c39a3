package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::ranges for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure16 : MutablePropertyReference1Impl(
    SectionModel::class.java, "ranges", "getRanges()Lio/realm/kotlin/types/RealmList;", 0
) {
    /**
     * The receiver is cast unchecked, so any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).ranges
    }

    /**
     * The cast checks only RealmList; the elements go unchecked due to erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).ranges = castList(value as RealmList<*>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> castList(value: RealmList<*>): RealmList<T> = value as RealmList<T>
}
