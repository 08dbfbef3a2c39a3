/*
 * Exposes ProductModel.maxItems as a mutable property reference. Its get returns the Int boxed,
 * and its set needs a non-null Int value.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure33 : MutablePropertyReference1Impl(ProductModel::class.java, "maxItems", "getMaxItems()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`maxItems`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`maxItems` = value as Int
    }
}
