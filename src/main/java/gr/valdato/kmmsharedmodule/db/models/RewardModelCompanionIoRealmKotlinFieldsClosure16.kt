/*
 * Singleton mutable property reference to RewardModel's nullable Int `minimumOrderPrice`, read and
 * written through an untyped receiver that both methods cast to RewardModel, so other receivers
 * throw.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure16 : MutablePropertyReference1Impl(RewardModel::class.java, "minimumOrderPrice", "getMinimumOrderPrice()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).minimumOrderPrice
    }

    /**
     * Null is stored as is, but a boxed Long such as 10L fails the Int cast.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).minimumOrderPrice = value as Int?
    }
}
