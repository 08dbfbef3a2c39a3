package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for orderShippingType, a non-null String.
 */
internal object OrderModelCompanionIoRealmKotlinFieldsClosure26 :
    MutablePropertyReference1Impl(OrderModel::class.java, "orderShippingType", "getOrderShippingType()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).orderShippingType

    /**
     * Null or a non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).orderShippingType = value as String
    }
}
