package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Primary key reference for ProductOrderModel, bound to id, a non-null String.
 */
internal object ProductOrderModelCompanionIoRealmKotlinPrimaryKeyClosure :
    MutablePropertyReference1Impl(ProductOrderModel::class.java, "id", "getId()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderModel).id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderModel).id = value as String
    }
}
