/*
 * Reads and writes ProductModel.isAvailable; the descriptor names its getter isAvailable rather
 * than getIsAvailable.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.isAvailable] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure23: MutablePropertyReference1Impl(ProductModel::class.java, "isAvailable", "isAvailable()Z", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).isAvailable }
    /**
     * A null or non-Boolean value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).isAvailable = value as Boolean}
}
