/*
 * A singleton mutable property reference to PriceBreakdown.priceWithoutExtras: get returns the
 * Int, and set narrows any Number with toInt, so a non-Number value throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PriceBreakdownCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    PriceBreakdown::class.java, "priceWithoutExtras", "getPriceWithoutExtras()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PriceBreakdown).priceWithoutExtras

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PriceBreakdown).priceWithoutExtras = (value as Number).toInt()
    }
}
