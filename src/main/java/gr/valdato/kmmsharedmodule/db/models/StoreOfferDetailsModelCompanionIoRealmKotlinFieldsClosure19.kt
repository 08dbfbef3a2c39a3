/*
 * Wraps the loyaltyRuleStepInEuroForRedemption integer of StoreOfferDetailsModel as a mutable
 * property reference that reads and writes it on a given model.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure19 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java,
    "loyaltyRuleStepInEuroForRedemption",
    "getLoyaltyRuleStepInEuroForRedemption()I",
    0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as StoreOfferDetailsModel).loyaltyRuleStepInEuroForRedemption

    /**
     * Any Number is accepted and narrowed with toInt, so 10.0 stores 10 and 2.9 truncates to 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).loyaltyRuleStepInEuroForRedemption = (value as Number).toInt()
    }
}
