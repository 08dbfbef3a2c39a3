/*
 * Wraps QuickFilterModel.id as a mutable property reference. get reads the receiver's id, and set
 * stores a String. A receiver that is not a QuickFilterModel, or a value that is not a String,
 * fails the cast and throws.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(QuickFilterModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).id
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).id = value as String }
}
