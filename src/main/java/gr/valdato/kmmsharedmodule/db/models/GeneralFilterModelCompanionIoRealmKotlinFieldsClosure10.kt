/*
 * Wraps GeneralFilterModel.displayRecentOrderShops as a mutable property reference; the descriptor
 * suffix Z marks a getter returning a primitive boolean.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.displayRecentOrderShops.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "displayRecentOrderShops",
    "getDisplayRecentOrderShops()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).displayRecentOrderShops

    /**
     * The cast unboxes to a non-null Boolean, so a null or non-Boolean value throws before the
     * property is assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).displayRecentOrderShops = value as Boolean
    }
}
