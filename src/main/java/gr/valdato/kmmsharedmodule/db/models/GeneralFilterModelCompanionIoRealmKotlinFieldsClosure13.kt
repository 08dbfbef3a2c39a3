/*
 * Wraps GeneralFilterModel.segments as a mutable property reference that reads and replaces its
 * RealmList of strings through an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.segments.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure13 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "segments",
    "getSegments()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).segments

    /**
     * Erasure leaves only the RealmList class checked here, so a list holding non-String elements
     * is stored and fails only where an element is used as a String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).segments = value as RealmList<String>
    }
}
