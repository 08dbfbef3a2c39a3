package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to ProductOfferOrderModel.offerId; set accepts a String or null and throws on
 * anything else.
 */
internal object ProductOfferOrderModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(ProductOfferOrderModel::class.java, "offerId", "getOfferId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOfferOrderModel).offerId
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOfferOrderModel).offerId = value as String? }
}
