/*
 * Singleton mutable property reference to RewardModel's nullable KmmImageModel `image`, read and
 * written through an untyped receiver that both methods cast to RewardModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure15 : MutablePropertyReference1Impl(RewardModel::class.java, "image", "getImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).image
    }

    /**
     * The value must be a KmmImageModel or null; any other type throws ClassCastException before
     * the assignment.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).image = value as KmmImageModel?
    }
}
