/*
 * Reads and writes the Int field ProductModel.collectionType on a receiver cast to ProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.collectionType] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure31: MutablePropertyReference1Impl(ProductModel::class.java, "collectionType", "getCollectionType()I", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).collectionType }
    /**
     * Any Number is narrowed with toInt, so a Long 5 is stored as 5; a null value throws.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).collectionType = (value as Number).toInt()}
}
