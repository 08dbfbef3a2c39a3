/*
 * Reads and writes a product's productIndex, which is a Long because its getter signature ends in
 * J.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.productIndex]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure53 : MutablePropertyReference1Impl(
    ProductModel::class.java, "productIndex", "getProductIndex()J", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).productIndex
    /**
     * Any Number is converted with toLong, so an Int 5 stores 5L and a Double 3.9 stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).productIndex = (value as Number).toLong()
    }
}
