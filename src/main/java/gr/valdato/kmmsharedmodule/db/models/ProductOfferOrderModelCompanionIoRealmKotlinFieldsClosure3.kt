/*
 * Mutable property reference to ProductOfferOrderModel.name as resolved in this package; set
 * throws when value is null or not a String.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOfferOrderModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(ProductOfferOrderModel::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOfferOrderModel).name
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOfferOrderModel).name = value as String }
}
