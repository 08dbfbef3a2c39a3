/*
 * Mutable property reference to the nullable String property imageLarge of ProductOrderModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderModelCompanionIoRealmKotlinFieldsClosure7 :
    MutablePropertyReference1Impl(ProductOrderModel::class.java, "imageLarge", "getImageLarge()Ljava/lang/String;", 0) {

    /**
     * The receiver is cast first, so a receiver that is not a ProductOrderModel throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderModel).imageLarge

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderModel).imageLarge = value as String?
    }
}
