/*
 * Exposes QuickFilterModel's isSelected flag as a singleton mutable property reference; get boxes
 * the Boolean into Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "isSelected", "isSelected()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).isSelected
    }

    /**
     * Only a Boolean passes the cast; null or any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).isSelected = value as Boolean
    }
}
