/*
 * Reads and writes the id of an OrderStoreOfferProductModel in the same way as
 * OrderStoreOfferProductModelCompanionIoRealmKotlinFieldsClosure.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderStoreOfferProductModelCompanionIoRealmKotlinPrimaryKeyClosure: MutablePropertyReference1Impl(OrderStoreOfferProductModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as OrderStoreOfferProductModel).id
    /**
     * Null is rejected, since the cast targets a non-null String.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderStoreOfferProductModel).id = value as String
    }
}
