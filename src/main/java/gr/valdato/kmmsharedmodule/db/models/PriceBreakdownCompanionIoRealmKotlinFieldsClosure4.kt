/*
 * A singleton property reference for PriceBreakdown.envFeeOfExtras; both accessors cast the
 * receiver to PriceBreakdown, so passing any other object throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PriceBreakdownCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    PriceBreakdown::class.java, "envFeeOfExtras", "getEnvFeeOfExtras()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PriceBreakdown).envFeeOfExtras

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PriceBreakdown).envFeeOfExtras = (value as Number).toInt()
    }
}
