/*
 * Reads and writes the Int price of an OrderStoreOfferProductModel through an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderStoreOfferProductModelCompanionIoRealmKotlinFieldsClosure4: MutablePropertyReference1Impl(OrderStoreOfferProductModel::class.java, "price", "getPrice()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as OrderStoreOfferProductModel).price
    /**
     * Any Number is accepted and narrowed with toInt, so 12.9 is stored as 12.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderStoreOfferProductModel).price = (value as Number).toInt()
    }
}
