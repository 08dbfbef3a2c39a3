/*
 * Wraps GeneralFilterModel.groupings as a mutable property reference; get returns the RealmList as
 * Any?, and set casts its value back to RealmList.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.groupings.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure24 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "groupings",
    "getGroupings()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).groupings

    /**
     * Erasure means the cast verifies only RealmList, not the String elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).groupings = value as RealmList<String>
    }
}
