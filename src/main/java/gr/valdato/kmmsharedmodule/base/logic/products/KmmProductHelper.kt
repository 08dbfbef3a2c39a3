/*
 * Decides for each cart item whether it avoids an extra delivery fee. Items without a minimum
 * order price pass at once and seed a running total of their prices. Items with a minimum are then
 * tested against that total in ascending order of minimum, and only passing ones add their price.
 * The result lists unconditioned items first, in input order, then the rest in sorted order.
 */
package gr.valdato.kmmsharedmodule.base.logic.products

import gr.valdato.kmmsharedmodule.base.communication.models.KmmCheckedCartItemModel
import gr.valdato.kmmsharedmodule.base.communication.models.KmmUncheckedCartItemModel

class KmmProductHelper {
    /**
     *
     * @param[uncheckedCartItemModels] A List<KmmUncheckedCartItemModel> which are the products added to cart
     * @return A list of CheckedCartItemModels which showcase which items result of the cart logic
     */
    fun checkCartProductsForMinimumOrderPrice(uncheckedCartItemModels: List<KmmUncheckedCartItemModel>): List<KmmCheckedCartItemModel> {
        val minimumOrderPriceProductsUnsorted = ArrayList<KmmUncheckedCartItemModel>()
        val nonMinimumOrderPriceProducts = ArrayList<KmmUncheckedCartItemModel>()
        val result = ArrayList<KmmCheckedCartItemModel>()
        // Running total of accepted prices, which only grows by items that pass.
        var nonMinimumOrderPriceTotal = 0

        for (it in uncheckedCartItemModels) {
            // A zero or negative minimum counts as no minimum.
            if (it.minOrderItemsPrice > 0) { // minimumOrderPriceProductsUnsorted
                minimumOrderPriceProductsUnsorted.add(it)
            } else { // nonMinimumOrderPriceProducts so far
                nonMinimumOrderPriceTotal += it.price
                nonMinimumOrderPriceProducts.add(it)
                result.add(KmmCheckedCartItemModel(kmmProductId = it.productId,
                    isChecked = true,
                    differenceToSpendToAvoidDeliveryFee = 0,
                    productName = it.productName))
            }
        }

        // minimum order price products, sorted by their minimum order price ascending
        val minimumOrderPriceProductsMet =
            if (minimumOrderPriceProductsUnsorted.size > 1) minimumOrderPriceProductsUnsorted.sortedBy {
                    // sortedBy is stable, so items with equal minimums keep their input order.
                    item ->
                item.minOrderItemsPrice
            } else minimumOrderPriceProductsUnsorted

        for (it in minimumOrderPriceProductsMet) {
            // Ascending order lets each passing item's price help larger minimums after it. For
            // example, a free item priced 20 makes the total 20. An item with minimum 15 and price
            // 20 then passes and raises the total to 40, so an item with minimum 30 also passes.
            nonMinimumOrderPriceTotal += if (nonMinimumOrderPriceTotal >= it.minOrderItemsPrice) {
                result.add(KmmCheckedCartItemModel(kmmProductId = it.productId,
                    isChecked = true,
                    differenceToSpendToAvoidDeliveryFee = 0,
                    productName = it.productName))
                it.price
            } else {
                // This is the amount still missing, for example a total of 10 against a minimum of
                // 15 gives 5.
                val difference = it.minOrderItemsPrice - nonMinimumOrderPriceTotal
                result.add(KmmCheckedCartItemModel(kmmProductId = it.productId,
                    isChecked = false,
                    differenceToSpendToAvoidDeliveryFee = difference,
                    productName = it.productName))
                // A failing item adds nothing, so it cannot help later items.
                0
            }
        }

        return result
    }

    fun hasOvercomeMaxQuantity(productMaxQuantity: Int, quantity: Int): Boolean {
        // A cap of zero or less means no limit, and reaching the cap exactly is still allowed.
        return productMaxQuantity > 0 && quantity > productMaxQuantity
    }
}
