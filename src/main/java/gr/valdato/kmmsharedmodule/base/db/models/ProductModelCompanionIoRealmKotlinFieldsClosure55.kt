/*
 * Reads and writes a product's discountSticker text through untyped receiver and value arguments.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.discountSticker]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure55 : MutablePropertyReference1Impl(
    ProductModel::class.java, "discountSticker", "getDiscountSticker()Ljava/lang/String;", 0
) {
    /**
     * A receiver that is not a ProductModel fails the cast before the property is read.
     */
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).discountSticker
    /**
     * Null or non-String values fail the cast and leave the sticker unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).discountSticker = value as String
    }
}
