/*
 * Exposes QuickFilterModel's showBadge Boolean as a singleton mutable property reference with
 * casting get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure14 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "showBadge", "getShowBadge()Z", 0
) {
    /**
     * A receiver that is not a QuickFilterModel throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).showBadge
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).showBadge = value as Boolean
    }
}
