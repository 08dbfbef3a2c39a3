package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "groups", "getGroups()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel).groups

    /**
     * The list is checked only as a RealmList of unknown element type. A list with the wrong
     * element type is still assigned, and it fails later when elements are read as the property's
     * type.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).groups = uncheckedCast(value as RealmList<*>)
    }

    // The element type is erased at runtime, so the list is handed over as the property's own type.
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T
}
