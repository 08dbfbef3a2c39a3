/*
 * Property reference for CartSelectionModel.minItems; get returns the boxed Int from the receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartSelectionMinItemsRef : MutablePropertyReference1Impl(CartSelectionModel::class.java, "minItems", "getMinItems()I", 0) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartSelectionModel).minItems

    /**
     * Numbers are truncated by toInt, so 1.9 stores 1; null or a non-Number throws.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartSelectionModel).minItems = (value as Number).toInt()
    }
}
