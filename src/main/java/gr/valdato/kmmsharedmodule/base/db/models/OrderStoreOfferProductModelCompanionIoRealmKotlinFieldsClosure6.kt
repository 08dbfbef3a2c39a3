package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Replaces the whole selections list with the given RealmList; element type is not checked by the
 * unchecked cast.
 */
internal object OrderStoreOfferProductModelCompanionIoRealmKotlinFieldsClosure6: MutablePropertyReference1Impl(OrderStoreOfferProductModel::class.java, "selections", "getSelections()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as OrderStoreOfferProductModel).selections
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderStoreOfferProductModel).selections = uncheckedCast(value as RealmList<*>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T
}
