/*
 * Gives untyped get and set access to a product's brand string.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.brand]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    ProductModel::class.java, "brand", "getBrand()Ljava/lang/String;", 0
) {
    /**
     * The receiver cast fails for anything that is not a ProductModel, including null.
     */
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).brand
    /**
     * A null value fails the non-null String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).brand = value as String
    }
}
