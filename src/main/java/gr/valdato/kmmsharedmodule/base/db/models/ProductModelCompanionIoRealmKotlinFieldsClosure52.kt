/*
 * Gives untyped read and write access to a product's isEligibleForMyoBoxaki flag.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.isEligibleForMyoBoxaki]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure52 : MutablePropertyReference1Impl(
    ProductModel::class.java, "isEligibleForMyoBoxaki", "isEligibleForMyoBoxaki()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).isEligibleForMyoBoxaki
    /**
     * Only a non-null Boolean passes; anything else throws before the flag is written, so a failed
     * set leaves it unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).isEligibleForMyoBoxaki = value as Boolean
    }
}
