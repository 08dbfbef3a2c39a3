/*
 * Reads and writes ProductOrderChoiceModel.sizeId, an Int, by casting the receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "sizeId", "getSizeId()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).sizeId
    /**
     * toInt accepts any Number, so 2.7 stores 2 and a Long outside Int range wraps; null throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).sizeId = (value as Number).toInt() }
}
