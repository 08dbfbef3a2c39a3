/*
 * Property reference for CartSelectionModel.isReplacingPrice, read and written directly on the
 * receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartSelectionIsReplacingPriceRef : MutablePropertyReference1Impl(CartSelectionModel::class.java, "isReplacingPrice", "isReplacingPrice()Z", 0) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartSelectionModel).isReplacingPrice

    /**
     * The value must be a Boolean; null or any other type throws.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartSelectionModel).isReplacingPrice = (value as Boolean)
    }
}
