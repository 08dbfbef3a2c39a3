/*
 * Reads and writes a product's loyaltyRuleStepInEuroForRedemption integer through untyped
 * arguments. The getter signature passed to the superclass ends in I, which marks an int return.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.loyaltyRuleStepInEuroForRedemption]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure48 : MutablePropertyReference1Impl(
    ProductModel::class.java, "loyaltyRuleStepInEuroForRedemption", "getLoyaltyRuleStepInEuroForRedemption()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).loyaltyRuleStepInEuroForRedemption
    /**
     * Any Number is accepted and narrowed with toInt, so a Double 2.5 stores 2; null or
     * non-numeric values fail the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).loyaltyRuleStepInEuroForRedemption = (value as Number).toInt()
    }
}
