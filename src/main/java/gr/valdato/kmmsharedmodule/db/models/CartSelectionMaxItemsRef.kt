package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartSelectionMaxItemsRef : MutablePropertyReference1Impl(CartSelectionModel::class.java, "maxItems", "getMaxItems()I", 0) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartSelectionModel).maxItems

    /**
     * Any Number is narrowed with toInt, so 10L stores 10 and 4.7 stores 4; null throws.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartSelectionModel).maxItems = (value as Number).toInt()
    }
}
