/*
 * Mutable property reference to ProductOrderChoiceModel.choiceIdForOrder under its JVM getter
 * signature; set casts value to a non-null String, so passing null throws rather than clearing the
 * field.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "choiceIdForOrder", "getChoiceIdForOrder()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).choiceIdForOrder
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).choiceIdForOrder = value as String }
}
