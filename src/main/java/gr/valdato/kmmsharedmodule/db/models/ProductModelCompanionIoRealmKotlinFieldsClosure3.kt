/*
 * Gives untyped get and set access to the nullable Double field ProductModel.updatedAt.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.updatedAt] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure3: MutablePropertyReference1Impl(ProductModel::class.java, "updatedAt", "getUpdatedAt()Ljava/lang/Double;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).updatedAt }
    /**
     * Unlike the numeric setters, this one accepts and stores null, but an Int is not converted
     * and throws.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).updatedAt = value as Double?}
}
