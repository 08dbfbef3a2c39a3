/*
 * Mutable property reference to ProductOrderChoiceModel.isChecked; get boxes the Boolean, and set
 * unboxes value, throwing if it is null or not a Boolean.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "isChecked", "isChecked()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).isChecked
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).isChecked = value as Boolean }
}
