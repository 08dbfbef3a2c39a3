/*
 * Reads and writes ProductModel.stepToUom through an untyped receiver cast to ProductModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.stepToUom] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure16: MutablePropertyReference1Impl(ProductModel::class.java, "stepToUom", "getStepToUom()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).stepToUom }
    /**
     * Only a non-null String passes the cast; anything else throws before the assignment.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).stepToUom = value as String}
}
