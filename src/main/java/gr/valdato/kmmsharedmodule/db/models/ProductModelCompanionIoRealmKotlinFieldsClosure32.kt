/*
 * Gives untyped get and set access to ProductModel.infoEl, casting the receiver to ProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.infoEl] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure32: MutablePropertyReference1Impl(ProductModel::class.java, "infoEl", "getInfoEl()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).infoEl }
    /**
     * A null or non-String value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).infoEl = value as String}
}
