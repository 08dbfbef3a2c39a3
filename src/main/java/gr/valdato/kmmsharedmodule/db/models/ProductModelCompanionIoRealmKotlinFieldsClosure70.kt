/*
 * Exposes ProductModel.minimumRequiredChoices through a mutable property reference. The setter
 * converts any Number with toInt(), so a Long above Int.MAX_VALUE wraps to its low 32 bits.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure70 : MutablePropertyReference1Impl(ProductModel::class.java, "minimumRequiredChoices", "getMinimumRequiredChoices()I", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).minimumRequiredChoices
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).minimumRequiredChoices = (value as Number).toInt()
    }
}
