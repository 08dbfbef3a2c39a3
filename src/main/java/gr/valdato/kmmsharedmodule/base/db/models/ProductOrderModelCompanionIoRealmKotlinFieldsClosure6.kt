/*
 * Mutable property reference to the nullable String property image of ProductOrderModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderModelCompanionIoRealmKotlinFieldsClosure6 :
    MutablePropertyReference1Impl(ProductOrderModel::class.java, "image", "getImage()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderModel).image

    /**
     * Null is stored as null. A non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderModel).image = value as String?
    }
}
