/*
 * Wraps ChainModel.enabled, a non-null Boolean, for untyped reads and writes.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `ChainModelCompanionIoRealmKotlinFieldsClosure5` :
    MutablePropertyReference1Impl(ChainModel::class.java, "enabled", "getEnabled()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ChainModel).enabled

    /**
     * A null or non-Boolean value throws before enabled is set.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ChainModel).enabled = value as Boolean
    }
}
