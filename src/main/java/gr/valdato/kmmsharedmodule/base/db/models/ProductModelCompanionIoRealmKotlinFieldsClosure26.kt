/*
 * Reads and writes the Long field ProductModel.specialOfferStartDate on a receiver typed Any.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.specialOfferStartDate] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure26: MutablePropertyReference1Impl(ProductModel::class.java, "specialOfferStartDate", "getSpecialOfferStartDate()J", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).specialOfferStartDate }
    /**
     * toLong truncates toward zero, so a Double -1.5 is stored as -1; null throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).specialOfferStartDate = (value as Number).toLong()}
}
