/*
 * Supports the checkout tip and donation section. It turns a typed custom amount into clamped
 * cents, checks the length of decimal input, and builds the list of amounts to pick from. The list
 * starts with a zero option, then the given amounts, and ends with one custom element. That custom
 * element is selected whenever the submitted amount matched none of the earlier options.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import kotlin.math.roundToInt

object KmmTipDonationHelper {

    /**
     * Parses the text as euros, converts it to cents rounded to the nearest cent, then clamps it
     * to the range from minimumAmount to maximumAmount. Text that does not parse, and zero or
     * negative values, give 0. For example, "0.5" with a minimum of 100 gives 50 cents, which is
     * raised to 100.
     */
    fun getCustomAmountValidatedValue(
        amount: String,
        minimumAmount: Int,
        maximumAmount: Int,
    ): Int =
        (amount.toDoubleOrNull()?.times(100)?.roundToInt() ?: 0).let {
            if (it <= 0) 0
            else if (it < minimumAmount) minimumAmount
            else if (it > maximumAmount) maximumAmount
            else it
        }

    fun isDecimalInputValid(
        textForValidation: String,
        maxNonDecimalDigits: Int,
        maxDecimalDigits: Int,
    ): Boolean {
        var numberOfDecimalDigits = 0
        var numberOfNonDecimalDigits: Int
        // Only the first '.' splits the text, so "12.345" counts 2 whole digits and 3 decimal
        // digits. "12." counts 0 decimal digits and passes the decimal check.
        val indexOfDecimalPoint = textForValidation.indexOf('.')
        if (indexOfDecimalPoint != -1) {
            numberOfNonDecimalDigits = textForValidation.substring(0, indexOfDecimalPoint).length
            numberOfDecimalDigits = textForValidation.substring(indexOfDecimalPoint + 1).length
        } else {
            numberOfNonDecimalDigits = textForValidation.length
        }

        return (numberOfNonDecimalDigits <= maxNonDecimalDigits) &&
                ((numberOfDecimalDigits in 1..maxDecimalDigits) || (numberOfDecimalDigits == 0))
    }

    /**
     * Returns null when the amounts list is empty.
     */
    fun getTipDonationAmounts(amounts: List<Int>, submittedAmountInCents: Int): ArrayList<KmmCheckoutState.TipDonationSection.AmountElement>? {
        val resultAmounts: ArrayList<KmmCheckoutState.TipDonationSection.AmountElement>
        if (amounts.isNotEmpty()) {
            resultAmounts = arrayListOf(
                KmmCheckoutState.TipDonationSection.AmountElement(
                    displayValue = formatWithEuro(0, 0, 2, true, false),
                    amount = 0,
                    isSelected = submittedAmountInCents == 0,
                )
            )
        } else {
            return null
        }

        amounts.forEach {
            resultAmounts.add(
                KmmCheckoutState.TipDonationSection.AmountElement(
                    displayValue = formatWithEuro(it, 0, 2, true, false),
                    amount = it,
                    isSelected = submittedAmountInCents == it
                )
            )
        }

        // If the submitted amount equals 0 or any given amount, that element is selected, and the
        // custom element gets placeholder text, amount 0 and is not selected. Otherwise the custom
        // element gets the submitted amount and is selected. For example, amounts 100 and 200 with
        // 150 submitted match nothing, so the custom element holds 150.
        val customAmountIsInUse = resultAmounts.any { it.isSelected }
        val customAmount = if (!customAmountIsInUse) submittedAmountInCents else 0

        resultAmounts.add(
            KmmCheckoutState.TipDonationSection.AmountElement(
                displayValue = if (customAmountIsInUse) getStringRes(MR.strings.custom_amount_element_default_text)
                else formatWithEuro(customAmount, 0, 2, true, false),
                amount = customAmount,
                isSelected = !customAmountIsInUse,
                customAmountEditTextText = if (customAmountIsInUse) "" else formatWithEuro(customAmount, 0, 2, false, false).replace(',', '.'),
            )
        )

        return resultAmounts
    }
}
