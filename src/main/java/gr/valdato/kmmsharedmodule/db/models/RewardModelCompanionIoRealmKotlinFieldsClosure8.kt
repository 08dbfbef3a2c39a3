/*
 * Singleton mutable property reference to RewardModel's nullable Long `endDate`, read and written
 * through an untyped receiver that both methods cast to RewardModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(RewardModel::class.java, "endDate", "getEndDate()Ljava/lang/Long;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).endDate
    }

    /**
     * Null passes, but an Int such as 5 fails the Long cast where 5L works.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).endDate = value as Long?
    }
}
