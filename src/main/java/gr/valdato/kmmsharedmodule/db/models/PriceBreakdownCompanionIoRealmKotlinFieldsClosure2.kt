/*
 * A singleton mutable property reference to PriceBreakdown.envFeeWithoutExtras: get returns the
 * Int, while set accepts any Number and narrows it with toInt, truncating Long or Double values.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PriceBreakdownCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    PriceBreakdown::class.java, "envFeeWithoutExtras", "getEnvFeeWithoutExtras()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PriceBreakdown).envFeeWithoutExtras

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PriceBreakdown).envFeeWithoutExtras = (value as Number).toInt()
    }
}
