/*
 * Property reference for CartProductModel.totalPrice, a Float per the getTotalPrice()F signature.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartProductTotalPriceRef : MutablePropertyReference1Impl(CartProductModel::class.java, "totalPrice", "getTotalPrice()F", 0) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartProductModel).totalPrice

    /**
     * Any Number is converted, so an Int 3 stores 3.0f; null throws.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartProductModel).totalPrice = (value as Number).toFloat()
    }
}
