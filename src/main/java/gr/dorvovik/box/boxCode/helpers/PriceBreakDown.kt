/*
 * Holds the price parts of an order as Int amounts. It derives the total with the delivery fee,
 * and the total counted towards the minimum order, which leaves out the products that contribute
 * zero to it.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.utils.getSafe

data class PriceBreakDown(
    val productsPriceBeforeDiscount: Int = 0,
    val discount: Int = 0,
    val envFee: Int = 0,
    val deliveryFee: Int = 0,
    val totalProductPriceWithEnvFee: Int = 0,
    val zeroContributionInMinOrderPriceProductsWithEnvFeeTotal: Int = 0
) {
    val totalOrderPrice: Int
        get() = this.totalProductPriceWithEnvFee + this.deliveryFee

    val totalOrderPriceForCheckingMinimumOrder: Int
        get() = (this.totalProductPriceWithEnvFee - this.zeroContributionInMinOrderPriceProductsWithEnvFeeTotal).getSafe()
}
