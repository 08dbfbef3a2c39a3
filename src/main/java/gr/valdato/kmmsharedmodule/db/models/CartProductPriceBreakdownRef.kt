/*
 * Property reference for CartProductModel.priceBreakdown; the signature names the JVM getter
 * returning PriceBreakdown.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartProductPriceBreakdownRef : MutablePropertyReference1Impl(
    CartProductModel::class.java,
    "priceBreakdown",
    "getPriceBreakdown()Lgr/valdato/kmmsharedmodule/db/models/PriceBreakdown;",
    0
) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartProductModel).priceBreakdown

    /**
     * Casting to PriceBreakdown? lets null be stored; any other type throws.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartProductModel).priceBreakdown = value as PriceBreakdown?
    }
}
