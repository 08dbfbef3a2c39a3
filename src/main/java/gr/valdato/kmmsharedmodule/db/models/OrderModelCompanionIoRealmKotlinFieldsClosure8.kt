/*
 * Mutable property handle for OrderModel.paymentType, a String? that none of OrderModel's derived
 * properties read. get returns it unchanged, including null.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure8 :
    MutablePropertyReference1Impl(OrderModel::class.java, "paymentType", "getPaymentType()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).paymentType

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).paymentType = value as String
    }
}
