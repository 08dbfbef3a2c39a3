package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.utils.getSafe
import kotlinx.serialization.Serializable

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    @Serializable
    data class Prefs(
        val CancelOrderFromWebView: CancelOrderFromWebView? = null
    ) : BaseViewModelPrefs {
        @Serializable
        data class CancelOrderFromWebView(
            val orderId: String
        )
    }

    /**
     * All amounts are Ints and every field defaults to 0, so an empty cart gives 0 for each total.
     */
    data class PriceCalculationItems(
        val totalCartProductsPrice: Int = 0,
        val totalCartProductsOnlyEnvFeePrice: Int = 0,
        val totalCartQuantity: Int = 0,
        val totalOrderDiscount: Int = 0,
        val totalOrderPriceWithDiscounts: Int = 0,
        val zeroCommissionProductsWithEnvFee: Int = 0,
        val productsWithZeroContributionInMinOrderPrice: Int = 0,
        val weightedProductsPrice: Int = 0
    ) {

        /**
         * Example: a product total of 1200 with bags costing 30 gives 1230.
         */
        fun getTotalCartPriceWithBags(totalPriceOfBags: Int): Int {
            return totalCartProductsPrice + totalPriceOfBags
        }

        // Supermarkets use the price from the order check when one is available.
        fun getTotalOrderPriceForCheckingDeliveryFees(
            checkSM: KmmCheckOrder?,
            isSuperMarket: Boolean): Int {
            // If the order check is missing or the shop is not a supermarket, the price comes from
            // the cart total minus zero-commission env-fee products and products that do not count
            // toward the minimum order.
            return if(checkSM != null && isSuperMarket) checkSM.orderPrice
            else (totalCartProductsPrice - zeroCommissionProductsWithEnvFee - productsWithZeroContributionInMinOrderPrice as Int?).getSafe()
        }

        /**
         * Bags are included here, but zero-commission env-fee products are subtracted.
         */
        fun getTotalOrderPriceForCheckingPointsAndCoupons(totalPriceOfBags: Int): Int {
            return (getTotalCartPriceWithBags(totalPriceOfBags) - zeroCommissionProductsWithEnvFee).getSafe()
        }
    }
}
