/*
 * Wraps QuickFilterModel.isSelected as a mutable property reference. get returns the flag boxed as
 * Any. set needs a non-null Boolean, so null or any other type throws at the cast.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "isSelected", "isSelected()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).isSelected
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).isSelected = value as Boolean }
}
