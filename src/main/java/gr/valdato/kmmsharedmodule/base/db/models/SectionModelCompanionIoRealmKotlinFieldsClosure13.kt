/*
 * Wraps SectionModel.shopIds in a mutable property reference that reads and writes it through an
 * untyped receiver and value.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinFieldsClosure13 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "shopIds",
    "getShopIds()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).shopIds
    }

    /**
     * Only the RealmList type is checked, because the String element type is erased at runtime;
     * null throws.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).shopIds = value as RealmList<String>
    }
}
