/*
 * Refreshes the cart view and the list adapter after a cart change, using the captured settings.
 * It checks the free-delivery charge and updates the view with the total price and product count.
 * It then sets the minimum-order state. Below the minimum, an overriding cart enables the button
 * and shows an override notice. Otherwise the button is disabled and the remaining amount is
 * shown. Finally it notifies the adapter and runs onEnd.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.customViews.CartView
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

internal class ShopOrderHelperUpdateCartAndTableViewClosure1x3(
    private val helper: ShopOrderHelper,
    private val minimumOrderPriceForShop: Int,
    private val cartView: CartView?,
    private val shouldShowMinimumPrice: Boolean,
    private val isInCheckout: Boolean,
    private val withAnimation: Boolean,
    private val duration: Int,
    private val extraBenefit: String,
    private val adapter: SectionedRecyclerViewAdapter?,
    private val onEnd: (() -> Unit)?
) : () -> Unit{

    override fun invoke() {
        helper.checkTheChargeOfDeliveryFree(
            minimumOrderPriceForShop,
            cartView,
            (shouldShowMinimumPrice && !isInCheckout)
        )

        cartView?.update(
            helper.price.totalOrderPrice,
            helper.getCartProductsCount(),
            withAnimation,
            duration = duration,
            extraBenefit = extraBenefit,
        )
        if (!helper.hasValidAddress) {
            cartView?.setButtonEnabled(false)
        }
        if (shouldShowMinimumPrice && helper.price.totalOrderPriceForCheckingMinimumOrder < minimumOrderPriceForShop) {
            if (helper.cartOverridesMinimumOrderPrice()) {
                // In checkout, an overriding cart shows neither notice and only enables the
                // button.
                if (isInCheckout) {
                    cartView?.hideMinimumPriceView()
                    cartView?.hideOverridePriceView()
                    cartView?.setButtonEnabled(true)
                } else {
                    cartView?.setButtonEnabled(true, true)
                    cartView?.displayPriceOverrideString(
                        minimumOrderPriceForShop,
                        helper.shop.logoImage
                    )
                }
            } else {
                cartView?.setButtonEnabled(false)
                // Shows the shortfall. For example, a minimum of 1000 and a total of 750 shows
                // 250.
                cartView?.displayMinimumPriceString(minimumOrderPriceForShop - helper.price.totalOrderPriceForCheckingMinimumOrder)
            }
        } else {

            // Reached when the minimum is not shown or is already met.
            cartView?.hideMinimumPriceView()
            cartView?.hideOverridePriceView()
            cartView?.setButtonEnabled(true)
        }

        helper.checkTheChargeOfDeliveryFree(
            minimumOrderPriceForShop,
            cartView,
            (shouldShowMinimumPrice && !isInCheckout)
        )

        adapter?.notifyDataSetChanged()
        // onEnd runs last, after the adapter refresh.
        onEnd?.invoke()
    }
}
