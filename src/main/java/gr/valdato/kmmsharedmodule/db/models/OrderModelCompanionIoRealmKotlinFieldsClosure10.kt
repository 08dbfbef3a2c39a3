/*
 * Mutable property handle for OrderModel.totalDiscountPrice. set accepts any Number and converts
 * it with toInt, so a Long 7L stores 7 and a Double 2.9 stores 2.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure10 :
    MutablePropertyReference1Impl(OrderModel::class.java, "totalDiscountPrice", "getTotalDiscountPrice()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).totalDiscountPrice

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).totalDiscountPrice = (value as Number).toInt()
    }
}
