/*
 * Mutable property reference to the nullable Double property updatedAt of ProductOrderModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderModelCompanionIoRealmKotlinFieldsClosure4 :
    MutablePropertyReference1Impl(ProductOrderModel::class.java, "updatedAt", "getUpdatedAt()Ljava/lang/Double;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderModel).updatedAt

    /**
     * Only a Double or null is accepted. A Float or Long throws ClassCastException rather than
     * being converted.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderModel).updatedAt = value as Double?
    }
}
