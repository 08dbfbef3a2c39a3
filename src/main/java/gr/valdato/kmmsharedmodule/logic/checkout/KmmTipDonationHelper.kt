package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import kotlin.math.roundToInt

object KmmTipDonationHelper {

    /**
     * This checks if the input is a valid decimal input as specified.
     *
     * @param textForValidation the input as String so as to avoid rounding inaccuracies.
     */
    fun isDecimalInputValid(
        textForValidation: String,
        maxNonDecimalDigits: Int,
        maxDecimalDigits: Int
    ): Boolean {
        val dotIndex = textForValidation.indexOf('.')
        val decimalDigits: Int
        val nonDecimalDigits: Int

        // Only the first dot is located, so "1.2.3" counts "2.3" as three decimal digits.
        if (dotIndex != (-1)) {
            decimalDigits = textForValidation.substring(dotIndex + 1).length
            nonDecimalDigits = textForValidation.substring(0, dotIndex).length
        } else {
            nonDecimalDigits = textForValidation.length
            decimalDigits = 0
        }
        // Characters are only counted, never checked to be numeric. A trailing dot as in "12."
        // gives zero decimal digits and passes. For example, "12.50" with limits 3 and 2 is valid.
        return nonDecimalDigits <= maxNonDecimalDigits &&
            ((decimalDigits in 1..maxDecimalDigits) || decimalDigits == 0)
    }

    /**
     * This forms the passed-in Tip Donation amounts to the custom amount section
     *
     * @param amounts The list of predefined amounts.
     * @param submittedAmountInCents The current Tip/Donation amount as already set by the user.
     */
    fun getTipDonationAmounts(
        amounts: List<Int>,
        submittedAmountInCents: Int
    ): ArrayList<KmmCheckoutState.TipDonationSection.AmountElement>? {
        // An empty list yields null rather than a list holding only the zero and custom elements.
        if (amounts.isEmpty()) return null
        val parsedTipAmountsList: ArrayList<KmmCheckoutState.TipDonationSection.AmountElement> = arrayListOf()

        // Predefined amounts
        parsedTipAmountsList.add(
            KmmCheckoutState.TipDonationSection.AmountElement(
                label = 0.formatWithEuro(0, 2, true, false),
                valueInCents = 0,
                isSelected = submittedAmountInCents == 0 // Initial selection
            )
        )
        // If amounts holds duplicates, every copy equal to the submitted amount is marked
        // selected.
        amounts.forEach {
            parsedTipAmountsList.add(
                KmmCheckoutState.TipDonationSection.AmountElement(
                    label = it.formatWithEuro(0, 2, true, false),
                    valueInCents = it,
                    isSelected = submittedAmountInCents == it // Initial selection
                )
            )
        }

        // Special Custom Amount element
        val customAmountElementIsSelected: Boolean = parsedTipAmountsList.none { it.isSelected }
        val customAmountElementDefaultText: String
        val customAmountElementInnerText: String
        val initialValueForCustom: Int

        // Custom is selected only when the submitted amount matches neither zero nor any
        // predefined amount. For example, 350 with amounts [100, 200, 500] selects custom.
        if (customAmountElementIsSelected) {
            // Neither of the above is currently selected, so submittedAmountInCents has a value
            customAmountElementDefaultText = submittedAmountInCents.formatWithEuro(0, 2, true, false)
            // The inner text uses a dot separator, matching the dot that isDecimalInputValid looks
            // for.
            customAmountElementInnerText = submittedAmountInCents.formatWithEuro(0, 2, false, false).replace(',', '.')
            initialValueForCustom = submittedAmountInCents
        } else {
            // One of the above is currently selected, so no value here
            customAmountElementDefaultText = getStringRes(MR.strings.custom_amount_element_default_text)
            customAmountElementInnerText = ""
            initialValueForCustom = 0
        }

        parsedTipAmountsList.add(
            KmmCheckoutState.TipDonationSection.AmountElement(
                label = customAmountElementDefaultText,
                valueInCents = initialValueForCustom,
                isSelected = customAmountElementIsSelected,
                onEditShownText = customAmountElementInnerText
            )
        )

        return parsedTipAmountsList
    }

    /**
     * Gets a validated value for the custom amount as entered by the user.
     *
     * @param amount the entered amount
     * @param minimumAmount the minimum amount
     * @param maximumAmount the maximum amount
     */
    fun getCustomAmountValidatedValue(amount: String, minimumAmount: Int, maximumAmount: Int): Int {
        val parsedAmount = amount.toDoubleOrNull()
        parsedAmount?.also {
            // The entered euros become cents, so "2.5" gives 250; the minimum and maximum are
            // compared in cents.
            val parsedAmountAsInteger = (100 * it).roundToInt()
            return when {
                // Zero or negative input means no amount. Positive input below the minimum is
                // raised to it, and input above the maximum is lowered to it.
                parsedAmountAsInteger <= 0 -> 0
                parsedAmountAsInteger < minimumAmount -> minimumAmount
                else -> {
                    if (parsedAmountAsInteger > maximumAmount) maximumAmount else parsedAmountAsInteger
                }
            }
        }
        // Text that does not parse as a number yields 0.
        return 0
    }
}
