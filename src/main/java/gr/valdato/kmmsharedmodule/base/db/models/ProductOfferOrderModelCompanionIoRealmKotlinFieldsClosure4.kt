/*
 * Reads and writes ProductOfferOrderModel.price by casting the receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOfferOrderModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(ProductOfferOrderModel::class.java, "price", "getPrice()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOfferOrderModel).price
    /**
     * Any Number is narrowed by toInt, so 4.9 stores 4 and a Long outside Int range wraps; null
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOfferOrderModel).price = (value as Number).toInt() }
}
