/*
 * Mutable property reference to the Int property maxItems of ProductOrderSelectionModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderSelectionModelCompanionIoRealmKotlinFieldsClosure11 :
    MutablePropertyReference1Impl(ProductOrderSelectionModel::class.java, "maxItems", "getMaxItems()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).maxItems

    /**
     * Any Number is narrowed with toInt, so 2.9 becomes 2 and 5L becomes 5. A null value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).maxItems = (value as Number).toInt()
    }
}
