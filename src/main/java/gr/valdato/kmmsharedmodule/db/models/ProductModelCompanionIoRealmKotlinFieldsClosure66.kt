/*
 * Reads and writes volume on a ProductModel passed as Any.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure66 : MutablePropertyReference1Impl(ProductModel::class.java, "volume", "getVolume()D", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).volume
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).volume = (value as Number).toDouble()
    }
}
