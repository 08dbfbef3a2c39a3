/*
 * Gives untyped get and set access to the Long field ProductModel.specialOfferEndDate.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.specialOfferEndDate] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure27: MutablePropertyReference1Impl(ProductModel::class.java, "specialOfferEndDate", "getSpecialOfferEndDate()J", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).specialOfferEndDate }
    /**
     * Accepting Number lets callers pass an Int or a Double; for example, an Int 100 is stored as
     * 100L.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).specialOfferEndDate = (value as Number).toLong()}
}
