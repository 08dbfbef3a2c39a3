/*
 * Property reference for CartSelectionModel.chargingPolicy; a receiver of another type makes the
 * cast throw.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartSelectionChargingPolicyRef : MutablePropertyReference1Impl(
    CartSelectionModel::class.java,
    "chargingPolicy",
    "getChargingPolicy()Ljava/lang/String;",
    0
) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartSelectionModel).chargingPolicy

    /**
     * Unlike CartProductChargingPolicyRef, null throws here since the cast targets non-null
     * String.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartSelectionModel).chargingPolicy = value as String
    }
}
