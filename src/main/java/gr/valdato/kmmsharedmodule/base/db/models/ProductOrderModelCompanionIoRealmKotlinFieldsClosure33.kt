/*
 * Mutable property reference to the nullable String property infoEl of ProductOrderModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderModelCompanionIoRealmKotlinFieldsClosure33 :
    MutablePropertyReference1Impl(ProductOrderModel::class.java, "infoEl", "getInfoEl()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderModel).infoEl

    /**
     * Null is stored as null. Any non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderModel).infoEl = value as String?
    }
}
