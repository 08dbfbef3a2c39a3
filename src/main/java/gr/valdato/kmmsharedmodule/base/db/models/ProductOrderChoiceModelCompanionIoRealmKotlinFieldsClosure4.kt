/*
 * Mutable property reference to ProductOrderChoiceModel.isAvailable, whose JVM getter is
 * isAvailable rather than a get-prefixed name; set throws on null or a value that is not a
 * Boolean.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "isAvailable", "isAvailable()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).isAvailable
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).isAvailable = value as Boolean }
}
