/*
 * Checks the rows of the checkout price breakdown. Amounts are given in cents and shown with a
 * comma decimal and a trailing euro sign. The helper fixes every input except those that decide
 * which rows appear, with a 1050-cent cart that includes the environmental fee. Titles come from
 * the localized string resources, so the expected titles are looked up the same way.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class KmmCheckoutPriceBreakDownTest {

    private fun breakDown(deliveryFee: Int?, tip: Int?, totalDiscount: Int, envFee: Int, totalOrderPrice: Int) =
        KmmCheckoutUtils.getPriceBreakDownSection(
            donationInfo = null,
            deliveryFee = deliveryFee,
            serviceFee = 0,
            weightedItemsFee = null,
            tip = tip,
            donation = null,
            coupon = null,
            totalDiscount = totalDiscount,
            totalCartPriceIncludesBags = 1050,
            totalCartPriceEnvFee = envFee,
            totalOrderPrice = totalOrderPrice,
            priceCalculationInfoBlocks = emptyList(),
        )

    @Test
    fun theCartTotalLeavesOutTheEnvironmentalFeeAndOnlyChargedRowsAreShown() {
        // A 10.50 € cart with a 0.50 € fee, 2 € off, 1.50 € delivery and a 1 € tip.
        val section = breakDown(deliveryFee = 150, tip = 100, totalDiscount = 200, envFee = 50, totalOrderPrice = 1100)!!

        // The total row is 1050 minus the 50-cent fee, 1000, and the fee gets a row of its own.
        // The final price is 1000 − 200 + 50 + 150 + 100 = 1100.
        assertEquals(
            listOf(
                getStringRes(MR.strings.total) to "10,00 €",
                getStringRes(MR.strings.discount_savings) to "2,00 €- ",
                getStringRes(MR.strings.environmental_fee) to "0,50 €",
                getStringRes(MR.strings.delivery_fee) to "1,50 €",
                getStringRes(MR.strings.tip) to "1,00 €",
                getStringRes(MR.strings.final_order_price) to "11,00 €",
            ),
            section.items.map { it.title to it.value }
        )
        // The price calculation info blocks are empty here, and the button stays hidden.
        assertFalse(section.shouldShowInfoButton)
    }

    @Test
    fun withNothingBetweenTheTotalAndTheFinalPriceThereIsNoBreakDown() {
        // With no delivery fee, tip, discount or environmental fee, the final price equals the
        // 1050 cart, and the helper returns null rather than an empty section.
        assertNull(breakDown(deliveryFee = null, tip = 0, totalDiscount = 0, envFee = 0, totalOrderPrice = 1050))
    }
}
