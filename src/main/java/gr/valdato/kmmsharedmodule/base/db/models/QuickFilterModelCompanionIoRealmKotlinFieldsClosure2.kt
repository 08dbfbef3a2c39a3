/*
 * Wraps QuickFilterModel.title as a mutable property reference. get reads the title, and set
 * stores a String. A null or non-String value fails the cast and throws.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).title
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).title = value as String }
}
