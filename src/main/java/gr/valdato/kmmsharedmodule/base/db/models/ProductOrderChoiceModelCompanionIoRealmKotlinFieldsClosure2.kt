/*
 * Mutable property reference to ProductOrderChoiceModel.title; get returns the current String, and
 * set replaces it, throwing on a null or non-String value.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).title
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).title = value as String }
}
