/*
 * Reads and writes ProductOrderChoiceModel.changeInPrice, a Double, by casting the receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "changeInPrice", "getChangeInPrice()D", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).changeInPrice
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).changeInPrice = (value as Number).toDouble() }
}
