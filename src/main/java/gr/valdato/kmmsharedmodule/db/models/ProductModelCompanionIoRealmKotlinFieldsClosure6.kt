/*
 * Exposes ProductModel.price for untyped get and set through one property-reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "price",
    "getPrice()F",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).price

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).price = (value as Number).toFloat()
    }
}
