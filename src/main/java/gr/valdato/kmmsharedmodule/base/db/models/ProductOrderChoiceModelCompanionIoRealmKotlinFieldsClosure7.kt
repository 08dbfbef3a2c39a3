/*
 * Mutable property reference to ProductOrderChoiceModel.company; set needs a non-null String, so
 * null or another type throws instead of being stored.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "company", "getCompany()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).company
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).company = value as String }
}
