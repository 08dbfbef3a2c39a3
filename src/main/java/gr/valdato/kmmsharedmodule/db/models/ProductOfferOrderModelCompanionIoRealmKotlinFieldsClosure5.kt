/*
 * Reads and writes ProductOfferOrderModel.quantity, an Int, by casting the receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOfferOrderModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(ProductOfferOrderModel::class.java, "quantity", "getQuantity()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOfferOrderModel).quantity
    /**
     * toInt narrows any Number, so 5.8 stores 5; null or a value that is not a Number throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOfferOrderModel).quantity = (value as Number).toInt() }
}
