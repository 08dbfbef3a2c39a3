/*
 * Gives untyped get and set access to ProductModel.id in this package's ProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.id] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure: MutablePropertyReference1Impl(ProductModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).id }
    /**
     * A null or non-String value throws at the cast before assignment.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).id = value as String}
}
