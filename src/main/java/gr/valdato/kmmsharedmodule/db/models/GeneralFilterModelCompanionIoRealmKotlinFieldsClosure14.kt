/*
 * Exposes GeneralFilterModel.notEligibleForSegments through a mutable property reference whose get
 * and set each cast the receiver first, so a receiver of the wrong type throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.notEligibleForSegments.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure14 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "notEligibleForSegments",
    "getNotEligibleForSegments()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).notEligibleForSegments

    /**
     * Only the RealmList class is verified; a null value throws, and elements of other types pass
     * unnoticed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).notEligibleForSegments = value as RealmList<String>
    }
}
