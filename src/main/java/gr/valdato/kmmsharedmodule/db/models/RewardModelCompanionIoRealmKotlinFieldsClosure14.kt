/*
 * Singleton mutable property reference to RewardModel's nullable String `terms`, read and written
 * through an untyped receiver that both methods cast to RewardModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure14 : MutablePropertyReference1Impl(RewardModel::class.java, "terms", "getTerms()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).terms
    }

    /**
     * A String or null is stored; any other value type throws ClassCastException.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).terms = value as String?
    }
}
