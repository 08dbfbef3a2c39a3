/*
 * Singleton mutable property reference to RewardModel's non-null Int `position`, read and written
 * through an untyped receiver cast to RewardModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure17 : MutablePropertyReference1Impl(RewardModel::class.java, "position", "getPosition()I", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as RewardModel).position
    }

    /**
     * Any Number is narrowed with toInt, so 7L becomes 7 and 2.9 becomes 2; null throws.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).position = (value as Number).toInt()
    }
}
