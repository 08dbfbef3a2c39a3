/*
 * Reads and writes ProductModel.uom on a receiver passed as Any and cast to ProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.uom] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure14: MutablePropertyReference1Impl(ProductModel::class.java, "uom", "getUom()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).uom }
    /**
     * A null or non-String value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).uom = value as String}
}
