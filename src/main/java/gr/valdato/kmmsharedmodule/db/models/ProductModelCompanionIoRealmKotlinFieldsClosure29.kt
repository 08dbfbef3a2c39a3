/*
 * Reads and writes ProductModel.shortDescription on a receiver typed Any and cast to ProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.shortDescription] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure29: MutablePropertyReference1Impl(ProductModel::class.java, "shortDescription", "getShortDescription()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).shortDescription }
    /**
     * Either a wrong receiver type or a null or non-String value throws, and nothing is written.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).shortDescription = value as String}
}
