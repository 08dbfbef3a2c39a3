/*
 * A singleton mutable property reference to PriceBreakdown.priceWithoutDiscount: get returns the
 * stored Int, and set narrows any Number through toInt before assigning it.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PriceBreakdownCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    PriceBreakdown::class.java, "priceWithoutDiscount", "getPriceWithoutDiscount()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PriceBreakdown).priceWithoutDiscount

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PriceBreakdown).priceWithoutDiscount = (value as Number).toInt()
    }
}
