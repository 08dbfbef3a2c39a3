/*
 * Reads and writes a product's productIdForOrder string through untyped arguments. The superclass
 * identifies the property by its name and getter signature.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.productIdForOrder]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure42 : MutablePropertyReference1Impl(
    ProductModel::class.java, "productIdForOrder", "getProductIdForOrder()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).productIdForOrder
    /**
     * The cast throws before the assignment, so a null or non-String value leaves the stored id
     * untouched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).productIdForOrder = value as String
    }
}
