/*
 * Reads and writes ProductModel.weighed through an untyped receiver, casting it to ProductModel
 * first.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.weighed] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure15: MutablePropertyReference1Impl(ProductModel::class.java, "weighed", "getWeighed()Z", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).weighed }
    /**
     * A null or non-Boolean value makes the cast throw, leaving the field unchanged.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).weighed = value as Boolean}
}
