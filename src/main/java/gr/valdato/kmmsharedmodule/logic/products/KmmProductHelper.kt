/*
 * Decides for each cart item whether it may be ordered, given a minimum-order price that other
 * accepted items must cover. Items without a minimum are always accepted and start a running price
 * total. Items with a minimum are then checked from the smallest minimum up, and each accepted one
 * adds its price to that total.
 */
package gr.valdato.kmmsharedmodule.logic.products

import gr.valdato.kmmsharedmodule.communication.models.KmmCheckedCartItemModel
import gr.valdato.kmmsharedmodule.communication.models.KmmUncheckedCartItemModel

class KmmProductHelper {

    /**
     * The result lists unrestricted items first, in input order, then restricted items by
     * ascending minimum.
     */
    fun checkCartProductsForMinimumOrderPrice(uncheckedCartItemModels: MutableList<KmmUncheckedCartItemModel>,): List<KmmCheckedCartItemModel> {

        var totalItemsWithoutMinOrder = 0

        val itemsWithOutMinOrder = mutableListOf<KmmUncheckedCartItemModel>()
        val itemsWithMinOrder = mutableListOf<KmmUncheckedCartItemModel>()

        val resultItems = mutableListOf<KmmCheckedCartItemModel>()

        for (item in uncheckedCartItemModels) {
            if (item.minOrderItemsPrice > 0) {
                itemsWithMinOrder.add(item)
            } else {
                //No min order restriction
                totalItemsWithoutMinOrder += item.price
                itemsWithOutMinOrder.add(item)
                resultItems.add(KmmCheckedCartItemModel(item.productId, true, 0, item.productName))
            }
        }

        if (itemsWithMinOrder.size > 1) {
            // Cheaper thresholds are checked first so their prices can unlock larger ones: with a
            // total of 10, minimums 5 (price 6) and 15 pass as 10≥5, then 16≥15.
            itemsWithMinOrder.sortBy { it.minOrderItemsPrice }
        }

        for (item in itemsWithMinOrder) {
            if (totalItemsWithoutMinOrder >= item.minOrderItemsPrice) {
                //Ok to add
                totalItemsWithoutMinOrder += item.price
                resultItems.add(KmmCheckedCartItemModel(item.productId, true, 0, item.productName))
            } else {
                //Amount still missing to reach the item's minimum order price
                val lessAmountNeeded = item.minOrderItemsPrice - totalItemsWithoutMinOrder
                resultItems.add(KmmCheckedCartItemModel(item.productId, false, lessAmountNeeded, item.productName))
            }
        }

        return resultItems
    }

}
