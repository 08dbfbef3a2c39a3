/*
 * Reads and writes the nullable ProductModel.maxQuantityPerOrder through one property-reference
 * object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure59 : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "maxQuantityPerOrder",
    "getMaxQuantityPerOrder()Ljava/lang/Integer;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).maxQuantityPerOrder

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).maxQuantityPerOrder = value as Int?
    }
}
