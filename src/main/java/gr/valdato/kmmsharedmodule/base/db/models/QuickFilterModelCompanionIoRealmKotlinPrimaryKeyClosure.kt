/*
 * Reads and writes QuickFilterModel.id exactly as the id entry among the field references does.
 * get returns the id, and set stores a String, throwing on null or other types.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(QuickFilterModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).id
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).id = value as String }
}
