/*
 * Reads and writes ProductChoiceModel.sizeId through an untyped mutable property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "sizeId", "getSizeId()I", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).sizeId
    
    /**
     * Any Number is converted with toInt, which truncates, so 2.9 becomes 2 and the Long
     * 4294967297 keeps only its low 32 bits, giving 1.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).sizeId = (value as kotlin.Number).toInt()
    }
}
