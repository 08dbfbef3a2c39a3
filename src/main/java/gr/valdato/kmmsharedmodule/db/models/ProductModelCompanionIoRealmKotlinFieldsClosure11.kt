/*
 * Gives untyped get and set access to ProductModel.rule, casting the receiver to ProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.rule] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure11: MutablePropertyReference1Impl(ProductModel::class.java, "rule", "getRule()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).rule }
    /**
     * A null or any non-String value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).rule = value as String}
}
