/*
 * Singleton mutable property reference to RewardModel's nullable Boolean `available`, read and
 * written through an untyped receiver that both methods cast to RewardModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(RewardModel::class.java, "available", "getAvailable()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).available
    }

    /**
     * Null passes the cast and is stored; any non-Boolean value throws ClassCastException.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).available = value as Boolean?
    }
}
