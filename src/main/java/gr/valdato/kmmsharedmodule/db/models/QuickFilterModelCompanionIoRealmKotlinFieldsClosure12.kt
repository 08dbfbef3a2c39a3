/*
 * Wraps QuickFilterModel's visibleInMainView Boolean in a singleton mutable property reference,
 * casting the untyped receiver on every get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "visibleInMainView", "getVisibleInMainView()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).visibleInMainView
    }

    /**
     * Null or non-Boolean values throw at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).visibleInMainView = value as Boolean
    }
}
