/*
 * Reads and writes a product's company string through untyped receiver and value arguments.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.company]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure34 : MutablePropertyReference1Impl(
    ProductModel::class.java, "company", "getCompany()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).company
    /**
     * The receiver must be a ProductModel and the value a non-null String, or the cast fails
     * before anything is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).company = value as String
    }
}
