package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for ProductOrderModel.name, a non-null String; set throws on null and other
 * types.
 */
internal object ProductOrderModelCompanionIoRealmKotlinFieldsClosure8 :
    MutablePropertyReference1Impl(ProductOrderModel::class.java, "name", "getName()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderModel).name

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderModel).name = value as String
    }
}
