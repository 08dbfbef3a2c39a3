/*
 * Hands the shopIds RealmList of a SectionModel to Realm as a mutable property reference, with get
 * and set built on casts.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::shopIds for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure14 : MutablePropertyReference1Impl(
    SectionModel::class.java, "shopIds", "getShopIds()Lio/realm/kotlin/types/RealmList;", 0
) {
    /**
     * Throws unless the receiver is a SectionModel.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).shopIds
    }

    /**
     * Null throws here. At runtime only the RealmList type is checked, not whether its elements
     * are Strings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).shopIds = value as RealmList<String>
    }
}
