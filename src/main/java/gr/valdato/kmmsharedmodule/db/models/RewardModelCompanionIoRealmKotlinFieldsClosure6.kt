/*
 * Singleton mutable property reference to RewardModel's nullable Int `loyaltyPointsToRedeem`, read
 * and written through an untyped receiver that both methods cast to RewardModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(RewardModel::class.java, "loyaltyPointsToRedeem", "getLoyaltyPointsToRedeem()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).loyaltyPointsToRedeem
    }

    /**
     * Null is stored as is, but a boxed Long such as 100L fails the Int cast.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).loyaltyPointsToRedeem = value as Int?
    }
}
