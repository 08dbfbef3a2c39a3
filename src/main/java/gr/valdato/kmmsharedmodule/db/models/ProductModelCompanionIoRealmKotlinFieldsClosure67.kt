/*
 * Reads and writes plateScore on a ProductModel passed as Any.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure67 : MutablePropertyReference1Impl(ProductModel::class.java, "plateScore", "getPlateScore()D", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).plateScore
    /**
     * A Long such as 7L converts to 7.0, while a String or null throws a cast exception.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).plateScore = (value as Number).toDouble()
    }
}
