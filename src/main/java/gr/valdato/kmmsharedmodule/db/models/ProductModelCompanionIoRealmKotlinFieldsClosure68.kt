/*
 * Wraps ProductModel.displayable in a singleton mutable property reference. Its get and set cast
 * the Any? receiver, and set needs a non-null Boolean value.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure68 : MutablePropertyReference1Impl(ProductModel::class.java, "displayable", "getDisplayable()Z", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).displayable
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).displayable = value as Boolean
    }
}
