/*
 * A singleton property reference that reads and writes PriceBreakdown.priceOfExtras; set casts the
 * value to Number and stores its toInt result, so a Double 9.7 becomes 9.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PriceBreakdownCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    PriceBreakdown::class.java, "priceOfExtras", "getPriceOfExtras()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PriceBreakdown).priceOfExtras

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PriceBreakdown).priceOfExtras = (value as Number).toInt()
    }
}
