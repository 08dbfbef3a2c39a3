/*
 * Exposes QuickFilterModel's shopIds, a RealmList of Strings, as a singleton mutable property
 * reference; a receiver that is not a QuickFilterModel throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "shopIds", "getShopIds()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).shopIds
    }

    /**
     * The unchecked cast confirms only the RealmList; wrong element types go unnoticed here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).shopIds = value as RealmList<kotlin.String>
    }
}
