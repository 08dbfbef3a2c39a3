/*
 * Exposes ProductModel.price as a mutable property reference. The setter accepts any Number and
 * stores its toFloat() value, so an Int 12 becomes 12.0f.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(ProductModel::class.java, "price", "getPrice()F", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).price
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).price = (value as Number).toFloat()
    }
}
