/*
 * Reads and writes ProductModel.categoryKind on a receiver typed Any, casting it to ProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.categoryKind] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure12: MutablePropertyReference1Impl(ProductModel::class.java, "categoryKind", "getCategoryKind()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).categoryKind }
    /**
     * A wrong receiver type or a null or non-String value throws before assignment.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).categoryKind = value as String}
}
