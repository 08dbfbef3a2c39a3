/*
 * Wraps GeneralFilterModel.available as a mutable property reference; the descriptor suffix Z
 * denotes a getter returning a primitive boolean.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.available.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "available",
    "getAvailable()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).available

    /**
     * The value is unboxed from Boolean, so null or a non-Boolean value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).available = value as Boolean
    }
}
