/*
 * Reads and writes ProductChoiceModel.isChecked through a property reference that takes the
 * receiver and value as Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "isChecked", "isChecked()Z", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).isChecked
    
    /**
     * A null or non-Boolean value throws instead of leaving the flag unchanged.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).isChecked = value as kotlin.Boolean
    }
}
