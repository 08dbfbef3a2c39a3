/*
 * Gives untyped get and set access to the Double field ProductModel.offerValue.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.offerValue] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure18: MutablePropertyReference1Impl(ProductModel::class.java, "offerValue", "getOfferValue()D", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).offerValue }
    /**
     * Accepts any Number and widens it, so an Int 3 is stored as 3.0; null or non-numeric values
     * throw.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).offerValue = (value as Number).toDouble()}
}
