/*
 * Property reference for CartProductModel.chargingPolicy; both accessors cast the receiver, so a
 * receiver of another type throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartProductChargingPolicyRef : MutablePropertyReference1Impl(
    CartProductModel::class.java,
    "chargingPolicy",
    "getChargingPolicy()Ljava/lang/String;",
    0
) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartProductModel).chargingPolicy

    /**
     * The String? cast lets null be stored; a non-String value throws.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartProductModel).chargingPolicy = value as String?
    }
}
