/*
 * Reads and assigns GeneralFilterModel.tagIds through a mutable property reference that takes its
 * receiver as Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.tagIds.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure23 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "tagIds",
    "getTagIds()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).tagIds

    /**
     * A RealmList of non-String elements passes this cast because of erasure; null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).tagIds = value as RealmList<String>
    }
}
