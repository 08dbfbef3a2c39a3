/*
 * Wraps the preOfferPrice integer of StoreOfferDetailsModel as a mutable property reference that
 * reads and writes it on a given model.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure16 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "preOfferPrice", "getPreOfferPrice()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel).preOfferPrice

    /**
     * Any Number is narrowed with toInt, which truncates, so 5.75 stores 5.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).preOfferPrice = (value as Number).toInt()
    }
}
