/*
 * Gives reflective get and set access to GeneralFilterModel.ineligibleShops, a RealmList of Int,
 * and casts the receiver on every call.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.ineligibleShops.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure16 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "ineligibleShops",
    "getIneligibleShops()Lio/realm/kotlin/types/RealmList;",
    0
) {
    /**
     * Returns the property value typed as Any?, so callers must cast it back to RealmList.
     */
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).ineligibleShops

    /**
     * A null value throws here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).ineligibleShops = value as RealmList<Int>
    }
}
