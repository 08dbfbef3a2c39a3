/*
 * Exposes ProductModel's isOffer as a mutable property reference object. Both get and set cast the
 * Any? receiver to ProductModel, and set needs a non-null Boolean.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure56 : MutablePropertyReference1Impl(ProductModel::class.java, "isOffer", "isOffer()Z", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).isOffer
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).isOffer = value as Boolean
    }
}
