/*
 * Exposes the nullable envFee Double of ProductOrderChoiceModel as a singleton mutable property
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "envFee", "getEnvFee()Ljava/lang/Double;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).envFee
    /**
     * Null is accepted, but an Int such as 2 fails the cast rather than becoming 2.0.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).envFee = value as Double?
    }
}
