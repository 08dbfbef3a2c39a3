/*
 * Gives untyped read and write access to the isInStoreOfferProduct flag of a product.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.isInStoreOfferProduct]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure41 : MutablePropertyReference1Impl(
    ProductModel::class.java, "isInStoreOfferProduct", "isInStoreOfferProduct()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).isInStoreOfferProduct
    /**
     * A null or non-Boolean value fails the cast before the assignment runs, so the flag is left
     * unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).isInStoreOfferProduct = value as Boolean
    }
}
