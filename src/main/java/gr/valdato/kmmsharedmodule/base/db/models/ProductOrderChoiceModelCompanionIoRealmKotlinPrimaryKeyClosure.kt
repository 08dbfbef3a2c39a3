/*
 * Mutable property reference to ProductOrderChoiceModel.id, matching the other id reference for
 * this model; set casts to a non-null String and throws otherwise.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).id
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).id = value as String }
}
