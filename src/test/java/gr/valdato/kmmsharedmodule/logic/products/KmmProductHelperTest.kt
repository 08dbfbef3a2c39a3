/*
 * Checks that cart items with a minimum order price are admitted in ascending order of that
 * minimum. Each one is measured against the total of the items admitted before it.
 */
package gr.valdato.kmmsharedmodule.logic.products

import gr.valdato.kmmsharedmodule.communication.models.KmmUncheckedCartItemModel
import org.junit.Assert.assertEquals
import org.junit.Test

class KmmProductHelperTest {

    @Test
    fun cartItemsWithAMinimumOrderPriceAreCheckedAgainstTheRunningTotalInAscendingOrder() {
        val result = KmmProductHelper().checkCartProductsForMinimumOrderPrice(
            mutableListOf(
                KmmUncheckedCartItemModel("wine", price = 300, minOrderItemsPrice = 1400, productName = "Wine"),
                KmmUncheckedCartItemModel("pizza", price = 1000, productName = "Pizza"),
                KmmUncheckedCartItemModel("beer", price = 500, minOrderItemsPrice = 800, productName = "Beer"),
                KmmUncheckedCartItemModel("cigars", price = 900, minOrderItemsPrice = 5000, productName = "Cigars"),
            )
        )

        // The beer (800) raises the total to 1500, which lets the wine (1400) in; the cigars miss
        // 5000 by 3200.
        assertEquals(listOf("pizza", "beer", "wine", "cigars"), result.map { it.productId })
        // Items without a minimum come first. The wine then adds 300 to reach 1800, which is the
        // total the cigars are measured against.
        assertEquals(listOf(true, true, true, false), result.map { it.isValid })
        assertEquals(3200, result.last().remainingPrice)
    }
}
