/*
 * Exposes ProductModel.maxQuantityPerOrder through a mutable property reference with untyped get
 * and set. The setter accepts any Number and stores its toInt() value, so 5L becomes 5.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure72 : MutablePropertyReference1Impl(ProductModel::class.java, "maxQuantityPerOrder", "getMaxQuantityPerOrder()I", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).maxQuantityPerOrder
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).maxQuantityPerOrder = (value as Number).toInt()
    }
}
