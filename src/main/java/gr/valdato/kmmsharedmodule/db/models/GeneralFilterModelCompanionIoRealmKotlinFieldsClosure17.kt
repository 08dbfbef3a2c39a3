/*
 * Wraps GeneralFilterModel.cuisines as a mutable property reference; the descriptor records a
 * getter with no arguments returning RealmList.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.cuisines.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure17 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "cuisines",
    "getCuisines()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).cuisines

    /**
     * Because of erasure, the cast checks only RealmList and not whether each element is a String;
     * null is rejected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).cuisines = value as RealmList<String>
    }
}
