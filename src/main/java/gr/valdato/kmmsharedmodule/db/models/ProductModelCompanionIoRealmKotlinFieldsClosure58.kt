/*
 * Gives get and set access to ProductModel.minOrderItemsPrice through one shared
 * property-reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure58 : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "minOrderItemsPrice",
    "getMinOrderItemsPrice()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).minOrderItemsPrice

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).minOrderItemsPrice = (value as Number).toInt()
    }
}
