package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.utils.convertPointsToCents
import org.junit.Assert.assertEquals
import org.junit.Test

class KmmCheckoutPointsHelperTest {

    // A 12.50 € cart, 1 € steps, 10 points per euro.
    private val price = 1250
    private val step = 100
    private val rate = 10

    @Test
    fun theUsersPointsCapTheRedeemableDiscount() {
        // 30 points buy 3 €, although the cart allows 12 €.
        assertEquals(3, KmmCheckoutPointsHelper.getMaximumDiscountUserCanGetInEuros(price, step, rate, 30))
        // 500 points would buy 50 €, so the cart's whole steps (12 €, rounded down) are the cap.
        assertEquals(12, KmmCheckoutPointsHelper.getMaximumDiscountUserCanGetInEuros(price, step, rate, 500))
    }

    @Test
    fun theSliderReachesTheRoundedUpCartAndLabelsOnlyTheEnds() {
        val details = KmmCheckoutPointsHelper.getBoxLoyaltySliderItems(price, step, rate, 30)

        // 0 € plus one position per euro up to 13 € (12.50 € rounded up).
        assertEquals((0..13).map { it * 100 }, details.steps.map { it.valueInCents })
        // Only the first, the user's maximum and the last position carry the points.
        assertEquals(listOf("10", "30", "130"), details.steps.mapNotNull { it.topText })
        assertEquals(300, details.maxAllowedValueInCentsBasedOnUserPoints)
        assertEquals(300, details.maxAllowedValueInCentsBasedOnCartPrice)
    }

    @Test
    fun theSheetOpensForAnyMaximumButExactlyOneEuro() {
        assertEquals(true to 300, KmmCheckoutPointsHelper.shouldOpenBoxLoyaltyPointsBottomSheet(price, step, rate, 30))
        assertEquals(false to 100, KmmCheckoutPointsHelper.shouldOpenBoxLoyaltyPointsBottomSheet(price, step, rate, 10))
    }

    @Test
    fun pointsBecomeCentsWithoutLosingOneToFloatingPointError() {
        // 29 points at 100 a euro are 0.29 €, and 0.29 * 100 is 28.999999999999996.
        assertEquals(29, 29.convertPointsToCents(100))
        assertEquals(58, 58.convertPointsToCents(100))
        // A real fraction of a cent is still cut off.
        assertEquals(333, 10.convertPointsToCents(3))
    }
}
