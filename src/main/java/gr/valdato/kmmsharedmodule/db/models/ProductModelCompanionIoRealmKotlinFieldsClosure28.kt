/*
 * Gives untyped get and set access to ProductModel.description, casting the receiver to
 * ProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.description] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure28: MutablePropertyReference1Impl(ProductModel::class.java, "description", "getDescription()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).description }
    /**
     * A null or non-String value throws at the cast, so the old text stays.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).description = value as String}
}
