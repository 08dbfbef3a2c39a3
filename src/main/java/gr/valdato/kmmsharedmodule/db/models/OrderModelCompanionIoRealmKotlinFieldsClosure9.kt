/*
 * Exposes OrderModel.totalPrice as a mutable property reference that reads and writes it on a
 * given receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
    OrderModel::class.java,
    "totalPrice",
    "getTotalPrice()Ljava/lang/Integer;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as OrderModel).totalPrice
    }

    /**
     * Null clears the price; non-Int values throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).totalPrice = value as Int?
    }
}
