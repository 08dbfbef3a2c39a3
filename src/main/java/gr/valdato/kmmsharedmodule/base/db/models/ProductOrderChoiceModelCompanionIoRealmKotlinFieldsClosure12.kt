/*
 * Mutable property reference to ProductOrderChoiceModel.envFee, a nullable Double; set accepts
 * null, but an Int or Float value throws because no Number conversion is done.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "envFee", "getEnvFee()Ljava/lang/Double;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).envFee
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).envFee = value as Double? }
}
