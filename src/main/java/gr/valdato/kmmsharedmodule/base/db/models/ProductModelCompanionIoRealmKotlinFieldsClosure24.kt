/*
 * Reads and writes the Boolean field ProductModel.specialOffer on a receiver typed Any.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.specialOffer] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure24: MutablePropertyReference1Impl(ProductModel::class.java, "specialOffer", "getSpecialOffer()Z", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).specialOffer }
    /**
     * Only a non-null Boolean passes the cast; a boxed number or a string throws instead of being
     * converted.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).specialOffer = value as Boolean}
}
