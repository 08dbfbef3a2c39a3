/*
 * Wraps QuickFilterModel.shopsLimit as a mutable property reference. set accepts any Number and
 * narrows it with toInt, so 7L becomes 7 and 2.9 becomes 2. Values that are not numbers throw.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure15 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "shopsLimit", "getShopsLimit()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).shopsLimit
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).shopsLimit = (value as Number).toInt() }
}
