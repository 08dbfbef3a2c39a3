/*
 * Singleton mutable property reference to RewardModel's nullable String `claimInstructions`, read
 * and written through an untyped receiver that both methods cast to RewardModel, so other
 * receivers throw.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(RewardModel::class.java, "claimInstructions", "getClaimInstructions()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).claimInstructions
    }

    /**
     * A String or null is stored; any other value type throws ClassCastException.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).claimInstructions = value as String?
    }
}
