/*
 * Reads and writes a product's isCustomPrice flag through untyped arguments; its getter signature
 * starts with "is", not "get".
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.isCustomPrice]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure37 : MutablePropertyReference1Impl(
    ProductModel::class.java, "isCustomPrice", "isCustomPrice()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).isCustomPrice
    /**
     * Only a Boolean is accepted; null or any other type fails the cast instead of defaulting to
     * false.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).isCustomPrice = value as Boolean
    }
}
