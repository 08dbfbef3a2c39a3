/*
 * Wraps the percentageDiscount integer of StoreOfferDetailsModel as a mutable property reference
 * that reads and writes it on a given model.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure13 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "percentageDiscount", "getPercentageDiscount()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel).percentageDiscount

    /**
     * Any Number is accepted and narrowed with toInt, so 12.9 stores 12 and 3000000000L wraps to
     * -1294967296.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).percentageDiscount = (value as Number).toInt()
    }
}
