package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::shopGroups for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure15 : MutablePropertyReference1Impl(
    SectionModel::class.java, "shopGroups", "getShopGroups()Lio/realm/kotlin/types/RealmList;", 0
) {
    /**
     * Returns the shop group list held by the model; the receiver must be a SectionModel.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).shopGroups
    }

    /**
     * The String element type is unchecked at runtime, so a wrong list passes until an element
     * is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).shopGroups = value as RealmList<String>
    }
}
