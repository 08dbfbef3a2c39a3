/*
 * Exposes QuickFilterModel's shopGroups, a RealmList of Strings, as a singleton mutable property
 * reference with casting get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure18 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "shopGroups", "getShopGroups()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).shopGroups
    }

    /**
     * Because of type erasure, the cast checks only for a RealmList, not that its elements are
     * Strings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).shopGroups = value as RealmList<kotlin.String>
    }
}
