/*
 * Lets generic code read and write an IntegratorLoyaltySMModel's nullable integer points value
 * through an untyped property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to IntegratorLoyaltySMModel.pointsFromOrder for the Realm field map
internal object IntegratorLoyaltySMModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    IntegratorLoyaltySMModel::class.java,
    "pointsFromOrder",
    "getPointsFromOrder()Ljava/lang/Integer;",
    0
) {
    /**
     * The receiver is cast first, so passing any other object type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as IntegratorLoyaltySMModel).pointsFromOrder
    }

    /**
     * Null is stored as is, while a non-null value that is not an Int throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as IntegratorLoyaltySMModel).pointsFromOrder = value as Int?
    }
}
