/*
 * Maps GeneralFilterModel.primaryOrSecondaryCuisines to a mutable property reference, so generic
 * code can read or assign this RealmList of strings when it holds only an Any? receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.primaryOrSecondaryCuisines.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure18 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "primaryOrSecondaryCuisines",
    "getPrimaryOrSecondaryCuisines()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).primaryOrSecondaryCuisines

    /**
     * A null or non-RealmList value throws; element types go unchecked because of erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).primaryOrSecondaryCuisines = value as RealmList<String>
    }
}
