/*
 * Reads and writes ProductChoiceModel.isAvailable through an untyped property reference, and the
 * descriptor names the getter isAvailable()Z because of the is prefix.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "isAvailable", "isAvailable()Z", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).isAvailable
    
    /**
     * The value must be a Boolean, so null or any other type throws.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).isAvailable = value as kotlin.Boolean
    }
}
