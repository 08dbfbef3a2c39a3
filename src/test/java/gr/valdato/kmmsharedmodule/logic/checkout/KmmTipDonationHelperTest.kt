/*
 * Checks the tip and donation helper in three parts: parsing a typed amount into cents, building
 * the list of selectable amounts, and limiting decimal input. Amounts are typed in euros with a
 * dot separator and handled in cents.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class KmmTipDonationHelperTest {

    @Test
    fun aCustomAmountIsTakenInCentsAndKeptWithinTheLimits() {
        assertEquals(250, KmmTipDonationHelper.getCustomAmountValidatedValue("2.5", 100, 1000))
        // 0.3 becomes 30 cents, which is below the 100 minimum, so it is raised to 100.
        assertEquals(100, KmmTipDonationHelper.getCustomAmountValidatedValue("0.3", 100, 1000))
        // 25 becomes 2500 cents and is lowered to the 1000 maximum.
        assertEquals(1000, KmmTipDonationHelper.getCustomAmountValidatedValue("25", 100, 1000))
        // Negative or unparsable input gives 0 rather than a value clamped to the limits.
        assertEquals(0, KmmTipDonationHelper.getCustomAmountValidatedValue("-1", 100, 1000))
        assertEquals(0, KmmTipDonationHelper.getCustomAmountValidatedValue("two", 100, 1000))
    }

    @Test
    fun anAmountOutsideThePresetsSelectsTheCustomElement() {
        val amounts = KmmTipDonationHelper.getTipDonationAmounts(listOf(100, 200, 500), 350)!!

        // no tip, the three presets, then the custom element holding the amount
        assertEquals(listOf(0, 100, 200, 500, 350), amounts.map { it.valueInCents })
        assertEquals(listOf(false, false, false, false, true), amounts.map { it.isSelected })
        // The custom element shows its amount back in euros, so 350 cents appears as 3.5.
        assertEquals("3.5", amounts.last().onEditShownText)
        // No presets together with no amount give null, not a list holding only the no-tip
        // element.
        assertNull(KmmTipDonationHelper.getTipDonationAmounts(emptyList(), 0))
    }

    @Test
    fun decimalInputIsLimitedInBothParts() {
        assertTrue(KmmTipDonationHelper.isDecimalInputValid("12.50", 3, 2))
        // The limits allow 3 digits before the point and 2 after it. 1234 breaks the first limit
        // and 1.505 the second.
        assertFalse(KmmTipDonationHelper.isDecimalInputValid("1234", 3, 2))
        assertFalse(KmmTipDonationHelper.isDecimalInputValid("1.505", 3, 2))
    }
}
