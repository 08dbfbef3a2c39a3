/*
 * Gives untyped get and set access to the Long field ProductModel.beginDatePrice.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.beginDatePrice] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure20: MutablePropertyReference1Impl(ProductModel::class.java, "beginDatePrice", "getBeginDatePrice()J", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).beginDatePrice }
    /**
     * Any Number is converted with toLong, which drops fractions, so a Double 12.9 is stored as
     * 12.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).beginDatePrice = (value as Number).toLong()}
}
