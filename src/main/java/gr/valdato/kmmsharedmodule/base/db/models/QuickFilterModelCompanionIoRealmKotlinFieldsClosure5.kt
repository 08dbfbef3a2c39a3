/*
 * Wraps QuickFilterModel.type as a mutable property reference. get reads the type string, and set
 * stores a String. Null or non-String values throw at the cast.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "type", "getType()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).type
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).type = value as String }
}
