package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for ProductOrderModel.name, a nullable String; set accepts null, other types
 * throw ClassCastException.
 */
internal object ProductOrderModelCompanionIoRealmKotlinFieldsClosure8 :
    MutablePropertyReference1Impl(ProductOrderModel::class.java, "name", "getName()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderModel).name

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderModel).name = value as String?
    }
}
