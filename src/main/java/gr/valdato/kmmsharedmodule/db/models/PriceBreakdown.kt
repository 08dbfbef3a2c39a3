/*
 * A Realm embedded object holding integer price and environmental-fee amounts, split into a base
 * part and an extras part, plus a price before discount. The totals are read-only sums of these
 * fields, recomputed on each read. applyQuantity changes this object in place, while copy and plus
 * return new instances.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

open class PriceBreakdown : EmbeddedRealmObject {
    public var priceWithoutExtras: Int = 0
    public var envFeeWithoutExtras: Int = 0
    public var priceOfExtras: Int = 0
    public var envFeeOfExtras: Int = 0
    public var priceWithoutDiscount: Int = 0
    constructor (
        priceWithoutExtras: Int = 0,
        envFeeWithoutExtras: Int = 0,
        priceOfExtras: Int = 0,
        envFeeOfExtras: Int = 0,
        priceWithoutDiscount: Int = 0,
    ) {
        this.priceWithoutExtras = priceWithoutExtras
        this.envFeeWithoutExtras = envFeeWithoutExtras
        this.priceOfExtras = priceOfExtras
        this.envFeeOfExtras = envFeeOfExtras
        this.priceWithoutDiscount = priceWithoutDiscount
    }
    constructor() : this(0, 0, 0, 0, 0)

    public val totalEnvFee: Int
        get() = envFeeWithoutExtras + envFeeOfExtras
    /**
     * Both fees are included, but priceWithoutDiscount is left out of every total. For example,
     * 100, 5, 20 and 2 give 127.
     */
    public val totalPrice: Int
        get() = priceWithoutExtras + envFeeWithoutExtras + priceOfExtras + envFeeOfExtras
    public val totalPriceWithoutEnvFee: Int
        get() = priceWithoutExtras + priceOfExtras
    /**
     * Each of the five amounts is multiplied, including priceWithoutDiscount, and this same object
     * is returned for chaining. A quantity of 0 zeroes every amount.
     */
    public fun applyQuantity(quantity: Int): PriceBreakdown {
        priceWithoutExtras = priceWithoutExtras * quantity
        envFeeWithoutExtras = envFeeWithoutExtras * quantity
        priceOfExtras = priceOfExtras * quantity
        envFeeOfExtras = envFeeOfExtras * quantity
        priceWithoutDiscount = priceWithoutDiscount * quantity
        return this
    }
    /**
     * A null argument keeps the current value, and the original object is left unchanged.
     */
    public fun copy(
        priceWithoutExtras: Int? = null,
        envFeeWithoutExtras: Int? = null,
        priceOfExtras: Int? = null,
        envFeeOfExtras: Int? = null,
        priceWithoutDiscount: Int? = null,
    ): PriceBreakdown =
        PriceBreakdown(priceWithoutExtras ?: this.priceWithoutExtras, envFeeWithoutExtras ?: this.envFeeWithoutExtras, priceOfExtras ?: this.priceOfExtras, envFeeOfExtras ?: this.envFeeOfExtras, priceWithoutDiscount ?: this.priceWithoutDiscount)
    /**
     * Each field is summed into a new object, and neither operand changes.
     */
    public operator fun plus(other: PriceBreakdown): PriceBreakdown =
        PriceBreakdown(priceWithoutExtras + other.priceWithoutExtras, envFeeWithoutExtras + other.envFeeWithoutExtras, priceOfExtras + other.priceOfExtras, envFeeOfExtras + other.envFeeOfExtras, priceWithoutDiscount + other.priceWithoutDiscount)
}
