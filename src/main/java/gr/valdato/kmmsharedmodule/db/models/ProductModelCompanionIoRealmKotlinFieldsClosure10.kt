/*
 * Reads and writes ProductModel.type on a receiver passed as Any and cast to ProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.type] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure10: MutablePropertyReference1Impl(ProductModel::class.java, "type", "getType()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).type }
    /**
     * The cast throws for null or non-String values.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).type = value as String}
}
