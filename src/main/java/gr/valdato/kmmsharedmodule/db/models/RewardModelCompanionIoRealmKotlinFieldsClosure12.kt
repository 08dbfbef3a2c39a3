/*
 * Singleton mutable property reference to RewardModel's nullable Boolean `enabled`, read and
 * written through an untyped receiver that both methods cast to RewardModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(RewardModel::class.java, "enabled", "getEnabled()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).enabled
    }

    /**
     * Null passes the cast and is stored; any non-Boolean value throws ClassCastException.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).enabled = value as Boolean?
    }
}
