/*
 * Reads and writes the id of an OrderStoreOfferProductModel passed as an untyped receiver, casting
 * the receiver on each call.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderStoreOfferProductModelCompanionIoRealmKotlinFieldsClosure: MutablePropertyReference1Impl(OrderStoreOfferProductModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as OrderStoreOfferProductModel).id
    /**
     * A null or non-String value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderStoreOfferProductModel).id = value as String
    }
}
