/*
 * Reads and writes the Long field ProductModel.endDatePrice on a receiver cast to ProductModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.endDatePrice] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure21: MutablePropertyReference1Impl(ProductModel::class.java, "endDatePrice", "getEndDatePrice()J", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).endDatePrice }
    /**
     * Conversion goes through Number, so an Int 7 becomes 7L; a null value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).endDatePrice = (value as Number).toLong()}
}
