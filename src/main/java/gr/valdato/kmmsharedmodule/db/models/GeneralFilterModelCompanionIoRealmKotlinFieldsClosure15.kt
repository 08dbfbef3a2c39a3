/*
 * Reads and replaces GeneralFilterModel.shops, a RealmList of Int, through a mutable property
 * reference that takes an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.shops.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure15 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "shops",
    "getShops()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).shops

    /**
     * The Int element type is erased, so a RealmList holding other elements passes this cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).shops = value as RealmList<Int>
    }
}
