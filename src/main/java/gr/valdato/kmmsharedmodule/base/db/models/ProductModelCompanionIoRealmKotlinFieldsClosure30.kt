/*
 * Reads and writes ProductModel.isCombined; the descriptor names the getter isCombined rather than
 * a get-prefixed one.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.isCombined] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure30: MutablePropertyReference1Impl(ProductModel::class.java, "isCombined", "isCombined()Z", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).isCombined }
    /**
     * A null or non-Boolean value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).isCombined = value as Boolean}
}
