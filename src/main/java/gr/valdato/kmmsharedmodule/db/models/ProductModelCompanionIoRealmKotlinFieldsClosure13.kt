/*
 * Gives untyped get and set access to the Int field ProductModel.quantity.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.quantity] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure13: MutablePropertyReference1Impl(ProductModel::class.java, "quantity", "getQuantity()I", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).quantity }
    /**
     * toInt keeps the low 32 bits of a Long and truncates fractions, so a Double 4.8 becomes 4.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).quantity = (value as Number).toInt()}
}
