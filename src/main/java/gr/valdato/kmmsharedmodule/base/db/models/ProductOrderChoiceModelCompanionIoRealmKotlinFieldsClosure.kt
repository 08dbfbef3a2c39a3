/*
 * Mutable property reference to ProductOrderChoiceModel.id; get returns the field boxed as Any?,
 * and set requires a non-null String, throwing otherwise.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).id
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).id = value as String }
}
