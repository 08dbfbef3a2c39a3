/*
 * Wraps SectionModel.shopGroups in a mutable property reference that reads and writes it through
 * an untyped receiver and value.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinFieldsClosure14 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "shopGroups",
    "getShopGroups()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).shopGroups
    }

    /**
     * The cast checks only for RealmList; String elements are erased and go unchecked, and a null
     * value throws.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).shopGroups = value as RealmList<String>
    }
}
