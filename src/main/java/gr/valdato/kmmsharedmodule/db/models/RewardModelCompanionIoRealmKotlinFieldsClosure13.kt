/*
 * Singleton mutable property reference to RewardModel's nullable Int `bundleId`, read and written
 * through an untyped receiver that both methods cast to RewardModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure13 : MutablePropertyReference1Impl(RewardModel::class.java, "bundleId", "getBundleId()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).bundleId
    }

    /**
     * Null is stored as is, but a boxed Long such as 3L fails the Int cast.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).bundleId = value as Int?
    }
}
