package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartProductQuantityRef : MutablePropertyReference1Impl(
    CartProductModel::class.java,
    "quantity",
    "getQuantity()I",
    0
) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartProductModel).quantity

    /**
     * Any Number is accepted and truncated, so 5L stores 5 and 2.9 stores 2; null throws.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartProductModel).quantity = (value as Number).toInt()
    }
}
