/*
 * Wraps ProductModel.isEnvFeeChargedForOfferGifts in a mutable property reference named by its
 * boolean getter descriptor. Its get and set cast the Any? receiver, and set needs a non-null
 * Boolean.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure74 : MutablePropertyReference1Impl(ProductModel::class.java, "isEnvFeeChargedForOfferGifts", "isEnvFeeChargedForOfferGifts()Z", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).isEnvFeeChargedForOfferGifts
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).isEnvFeeChargedForOfferGifts = value as Boolean
    }
}
