/*
 * Singleton mutable property reference to RewardModel's nullable Int `megabytesReward`, read and
 * written through an untyped receiver that both methods cast to RewardModel, so other receivers
 * throw.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(RewardModel::class.java, "megabytesReward", "getMegabytesReward()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).megabytesReward
    }

    /**
     * Null is stored as is, but a boxed Long such as 50L fails the Int cast.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).megabytesReward = value as Int?
    }
}
