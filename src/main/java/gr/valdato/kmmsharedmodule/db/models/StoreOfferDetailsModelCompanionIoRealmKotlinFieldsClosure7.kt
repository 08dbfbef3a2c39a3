/*
 * Wraps the shopId integer of StoreOfferDetailsModel as a mutable property reference that reads
 * and writes it on a given model.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "shopId", "getShopId()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel).shopId

    /**
     * Any Number is narrowed with toInt, so a Long or Double shop id is truncated to an Int.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).shopId = (value as Number).toInt()
    }
}
