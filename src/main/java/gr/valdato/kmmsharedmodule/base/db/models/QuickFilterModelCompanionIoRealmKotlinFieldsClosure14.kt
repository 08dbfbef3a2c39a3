/*
 * Wraps QuickFilterModel.showBadge as a mutable property reference. get returns the boxed flag.
 * set accepts only a non-null Boolean, and anything else throws at the cast.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure14 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "showBadge", "getShowBadge()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).showBadge
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).showBadge = value as Boolean }
}
