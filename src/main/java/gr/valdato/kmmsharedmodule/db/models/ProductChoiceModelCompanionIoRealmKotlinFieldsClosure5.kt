/*
 * Reads and writes ProductChoiceModel.changeInPrice through an untyped mutable property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "changeInPrice", "getChangeInPrice()D", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).changeInPrice
    
    /**
     * Any Number is converted to Double, so an Int 3 is stored as 3.0 and a Float 1.5f as 1.5,
     * while null throws.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).changeInPrice = (value as kotlin.Number).toDouble()
    }
}
