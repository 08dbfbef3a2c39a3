/*
 * Exposes the Boolean ProductModel.isEnvFeeChargedForOfferGifts for untyped reading and writing
 * through one property-reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure61 : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "isEnvFeeChargedForOfferGifts",
    "isEnvFeeChargedForOfferGifts()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).isEnvFeeChargedForOfferGifts

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).isEnvFeeChargedForOfferGifts = value as Boolean
    }
}
