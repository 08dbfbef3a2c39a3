/*
 * Mutable property reference to the Float property price of ProductOrderModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderModelCompanionIoRealmKotlinFieldsClosure9 :
    MutablePropertyReference1Impl(ProductOrderModel::class.java, "price", "getPrice()F", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderModel).price

    /**
     * Any Number is converted with toFloat, so 3 becomes 3.0f and a Double is rounded to float
     * precision. A null value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderModel).price = (value as Number).toFloat()
    }
}
