/*
 * Exposes GeneralFilterModel.shopGroups through a mutable property reference; the constructor call
 * fixes the owner class, the property name and the JVM getter descriptor.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.shopGroups.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure22 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "shopGroups",
    "getShopGroups()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).shopGroups

    /**
     * Elements are not checked at runtime because of erasure; only the RealmList class is.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).shopGroups = value as RealmList<String>
    }
}
