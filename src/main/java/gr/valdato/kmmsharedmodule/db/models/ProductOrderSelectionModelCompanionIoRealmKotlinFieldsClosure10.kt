/*
 * Mutable property reference to the Int property minItems of ProductOrderSelectionModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderSelectionModelCompanionIoRealmKotlinFieldsClosure10 :
    MutablePropertyReference1Impl(ProductOrderSelectionModel::class.java, "minItems", "getMinItems()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).minItems

    /**
     * Any Number is narrowed with toInt. A Long beyond Int range keeps only its low 32 bits, so
     * 4294967297L becomes 1.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).minItems = (value as Number).toInt()
    }
}
