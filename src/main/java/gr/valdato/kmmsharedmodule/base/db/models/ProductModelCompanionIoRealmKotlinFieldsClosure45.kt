/*
 * Reads and writes a product's maxItemsPerOrder count for callers that pass the receiver and value
 * as Any.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.maxItemsPerOrder]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure45 : MutablePropertyReference1Impl(
    ProductModel::class.java, "maxItemsPerOrder", "getMaxItemsPerOrder()I", 0
) {
    /**
     * The Int comes back boxed as an Any.
     */
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).maxItemsPerOrder
    /**
     * Values beyond Int range wrap when narrowed: a Long 2147483648 is stored as -2147483648.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).maxItemsPerOrder = (value as Number).toInt()
    }
}
