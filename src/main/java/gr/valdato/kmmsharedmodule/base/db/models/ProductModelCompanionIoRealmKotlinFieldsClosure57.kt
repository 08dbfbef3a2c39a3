/*
 * Exposes ProductModel.isWeighted through a singleton mutable property reference. Its get and set
 * cast the Any? receiver to ProductModel, and set throws on a null or non-Boolean value.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure57 : MutablePropertyReference1Impl(ProductModel::class.java, "isWeighted", "isWeighted()Z", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).isWeighted
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).isWeighted = value as Boolean
    }
}
