/*
 * Wraps CategoryModel.enabled, a non-null Boolean, for reads and writes through an untyped
 * receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure17` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "enabled", "getEnabled()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).enabled

    /**
     * A null or non-Boolean value throws before enabled changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).enabled = value as Boolean
    }
}
