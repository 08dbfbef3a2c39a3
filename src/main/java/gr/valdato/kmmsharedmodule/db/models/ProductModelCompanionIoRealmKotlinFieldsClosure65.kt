/*
 * Exposes ProductModel.supermarketGroup, an Int property, through a mutable property reference.
 * The setter accepts any Number and truncates it with toInt(), so 3.9 is stored as 3.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure65 : MutablePropertyReference1Impl(ProductModel::class.java, "supermarketGroup", "getSupermarketGroup()I", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).supermarketGroup
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).supermarketGroup = (value as Number).toInt()
    }
}
