/*
 * Singleton mutable property reference to RewardModel's non-null Boolean `triggeredByClient`, read
 * and written through an untyped receiver cast to RewardModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure19 : MutablePropertyReference1Impl(RewardModel::class.java, "triggeredByClient", "getTriggeredByClient()Z", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as RewardModel).triggeredByClient
    }

    /**
     * The cast is non-nullable, so a null or non-Boolean value throws instead of being stored.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).triggeredByClient = value as Boolean
    }
}
