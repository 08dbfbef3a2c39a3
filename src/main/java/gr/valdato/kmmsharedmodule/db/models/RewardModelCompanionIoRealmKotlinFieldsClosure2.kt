/*
 * Singleton mutable property reference to RewardModel's nullable String `name`; get and set both
 * cast the untyped receiver to RewardModel, so any other receiver throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(RewardModel::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).name
    }

    /**
     * A String or null is stored; any other value type throws ClassCastException.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).name = value as String?
    }
}
