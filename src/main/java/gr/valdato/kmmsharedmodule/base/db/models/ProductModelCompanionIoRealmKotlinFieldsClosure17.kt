/*
 * Gives untyped get and set access to ProductModel.offerType, casting the receiver to
 * ProductModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.offerType] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure17: MutablePropertyReference1Impl(ProductModel::class.java, "offerType", "getOfferType()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).offerType }
    /**
     * A null or non-String value throws at the cast, so the field keeps its old value.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).offerType = value as String}
}
