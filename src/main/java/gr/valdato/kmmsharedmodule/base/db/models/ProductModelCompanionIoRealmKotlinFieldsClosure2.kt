/*
 * Reads and writes ProductModel.sku on a receiver passed as Any and cast to ProductModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.sku] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure2: MutablePropertyReference1Impl(ProductModel::class.java, "sku", "getSku()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).sku }
    /**
     * A null or non-String value throws at the cast before assignment.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).sku = value as String}
}
