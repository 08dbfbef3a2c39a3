/*
 * Mutable property reference to ProductOfferOrderModel.id, shaped like the id reference above; set
 * throws on null or any value that is not a String.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOfferOrderModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(ProductOfferOrderModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOfferOrderModel).id
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOfferOrderModel).id = value as String }
}
