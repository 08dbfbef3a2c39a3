/*
 * Exposes ProductModel.minOrderItemsPrice, an Int, through a mutable property reference. The
 * setter narrows any Number with toInt(), so a Double 9.99 is stored as 9.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure71 : MutablePropertyReference1Impl(ProductModel::class.java, "minOrderItemsPrice", "getMinOrderItemsPrice()I", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).minOrderItemsPrice
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).minOrderItemsPrice = (value as Number).toInt()
    }
}
