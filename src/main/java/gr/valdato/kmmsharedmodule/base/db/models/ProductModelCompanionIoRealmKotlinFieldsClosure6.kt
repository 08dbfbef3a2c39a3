/*
 * Gives untyped get and set access to ProductModel.name through a mutable property reference
 * object. Both cast the receiver, and set rejects null or non-String values.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(ProductModel::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).name
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).name = value as String
    }
}
