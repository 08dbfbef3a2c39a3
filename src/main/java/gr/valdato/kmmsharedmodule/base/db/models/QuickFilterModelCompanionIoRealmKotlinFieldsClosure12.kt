/*
 * Wraps QuickFilterModel.visibleInMainView as a mutable property reference. get boxes the Boolean
 * as Any. set unboxes the value and throws when it is null or not a Boolean.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "visibleInMainView", "getVisibleInMainView()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).visibleInMainView
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).visibleInMainView = value as Boolean }
}
