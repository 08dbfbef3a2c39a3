/*
 * Mutable property reference to ProductOfferOrderModel.id under the JVM getter signature getId;
 * both accessors cast the receiver, so a receiver of another type throws.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOfferOrderModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(ProductOfferOrderModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOfferOrderModel).id
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOfferOrderModel).id = value as String }
}
