/*
 * Singleton reference giving untyped read and write access to loyalty on a CardDetailsModel; every
 * call casts the receiver, so a receiver of any other type throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CardDetailsModel.loyalty]. */
internal object CardDetailsModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    CardDetailsModel::class.java,
    "loyalty",
    "getLoyalty()Lgr/valdato/kmmsharedmodule/db/models/PointsRedemptionModel;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CardDetailsModel).loyalty
    }

    /**
     * Null clears loyalty; a value that is not a PointsRedemptionModel throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CardDetailsModel).loyalty = value as PointsRedemptionModel?
    }
}
