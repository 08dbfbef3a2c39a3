package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for loyaltyRuleStepInEuroForRedemption. The descriptor ends in I, so a change to Long
 * or Double must update it.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure35 : MutablePropertyReference1Impl(ProductModel::class.java, "loyaltyRuleStepInEuroForRedemption", "getLoyaltyRuleStepInEuroForRedemption()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`loyaltyRuleStepInEuroForRedemption`
    }

    /**
     * Casting to non-null Int means passing null or a boxed Long throws, with no widening or
     * conversion.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`loyaltyRuleStepInEuroForRedemption` = value as Int
    }
}
