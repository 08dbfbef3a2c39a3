/*
 * Integer and double helpers for money amounts held in cents, loyalty points and display strings.
 * Cent values are divided by 100 and passed to formatDouble, which builds the text from
 * Double.toString: thousands grouped with dots and a comma before the decimals. The optional
 * currency symbol comes from KmmLocalizationManager. Related helpers handle clamping, sign flips,
 * percentage discounts, rounding up to five and K/M/B abbreviations.
 */
package gr.valdato.kmmsharedmodule.utils

import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import kotlin.math.absoluteValue
import kotlin.math.round

/**
 * Null and negative values both become 0.
 */
val Int?.safe: Int get() = if (this == null || this < 0) 0 else this

// Same JVM name as the getter of safe, so it is compiled under another one
@JvmName("getSafeValue")
fun Int?.getSafe(): Int = safe

fun Int.formatWithEuro(
    minDigits: Int = 0,
    maxDigits: Int = 2,
    includeEuroSymbol: Boolean = false,
    hasSpaceInFrontOfEuroSymbol: Boolean = false
): String {
    // 123456 cents gives 1234.56, formatted as "1.234,56". 1200 cents gives 12.0, whose lone "0"
    // fraction is removed, so the result is "12".
    var result = (this / 100.0).formatDouble(minDigits, maxDigits)
    if (includeEuroSymbol) {
        result = if (hasSpaceInFrontOfEuroSymbol) {
            result + " " + KmmLocalizationManager.getCurrencySymbol()
        } else {
            result + KmmLocalizationManager.getCurrencySymbol()
        }
    }
    return result
}

fun Int.formatWholeOrDouble(
    minDigits: Int = 0,
    maxDigits: Int = 2,
    includeEuroSymbol: Boolean = false,
    hasSpaceInFrontOfEuroSymbol: Boolean = false
): String {
    // Whole euro amounts print with no decimals at all, while others go through formatDouble with
    // the given limits.
    var result = (this / 100.0).formatWholeOrDoubleWithSeparator(minDigits, maxDigits)
    if (includeEuroSymbol) {
        result = if (hasSpaceInFrontOfEuroSymbol) {
            result + " " + KmmLocalizationManager.getCurrencySymbol()
        } else {
            result + KmmLocalizationManager.getCurrencySymbol()
        }
    }
    return result
}

/**
 * Groups digits from the right: 1234567 becomes "1.234.567".
 */
fun Int.formatWithDot() = toString().reversed().chunked(3).joinToString(".").reversed()

fun Double.isWholeNumber(): Boolean {
    // Compares with the value truncated toward zero, so 3.0 is whole and 3.5 is not.
    return (this - this.toInt()).absoluteValue == 0.0
}

fun Double.formatWholeOrDoubleWithSeparator(
    minDigits: Int = 2,
    maxDigits: Int = 2,
    separator: String = ","
): String =
    if (isWholeNumber()) this.formatWithDot()
    else formatDoubleWithSeparator(minDigits, maxDigits, separator)

fun Double.formatDoubleWithSeparator(
    minDigits: Int,
    maxDigits: Int,
    separator: String
): String = formatDouble(minDigits, maxDigits, separator)

fun Double.formatDouble(
    minDigits: Int = 0,
    maxDigits: Int = 2,
    separator: String = ","
): String {
    val castToString = this.toString()
    val list = ArrayList(castToString.split("."))
    // With minDigits 0, a lone "0" fraction is dropped, so 12.0 falls into the whole-number
    // branch.
    if (minDigits == 0 && list.getOrNull(1) == "0") {
        list.removeAt(1)
    }
    return if (list.size == 2) {//list.get(0)=10000 list.get(1)= 81
        // toInt drops the sign for values between -1 and 0, so the minus is added back here.
        val wholePart = (if (this < 0 && this.toInt() == 0) "-" else "") + this.toInt().toDouble().formatWithDot()
        val fractionPart = list[1]
        if (maxDigits == 0) wholePart //0 αν το πάρει θέλει να γυρίσει μόνο το ποσό χωρίς δεκαδικά
        else if (fractionPart.length == minDigits) {
            wholePart + separator + fractionPart
        } else if (fractionPart.length in (minDigits + 1) until maxDigits) {
            wholePart + separator + fractionPart
        } else if (fractionPart.length >= maxDigits) {
            // Extra digits are cut off, not rounded: 2.999 with maxDigits 2 gives "2,99".
            wholePart + separator + fractionPart.dropLast(fractionPart.length - maxDigits)
        } else {
            // Reached only when the fraction is shorter than minDigits: 5.5 with minDigits 2 gives
            // "5,50".
            wholePart + separator + fractionPart + "0".repeat(minDigits - fractionPart.length)
        }
    } else {
        this.formatWithDot()
    }
}


/**
 * Cents are first cut to whole euros: 250 cents at rate 10 gives 2 * 10 = 20.
 */
fun Int.convertCentsToPoints(rate: Int): Int {
    val result = this / 100.0
    return (rate * result.toInt())
}

/**
 * 150 points at rate 100 gives 1.5, which becomes 150.
 */
fun Int.convertPointsToCents(pointsToRedeemRate: Int): Int {
    return (this / pointsToRedeemRate.toDouble()).toCents(false)
}

fun Double.toCents(withRound: Boolean) = ((if (withRound) {
    // kotlin.math.round sends ties to the even integer, so 0.125 gives 12.5 cents, which becomes
    // 12.
    round(this * 100)
} else {
    // Rounded at a millionth of a cent first, so 0.29 * 100 = 28.999999999999996 counts as 29
    // while a real fraction of a cent is still cut off.
    round(this * 100 * 1_000_000) / 1_000_000
})).toInt()

fun Int.toCents() = this * 100

fun Int.centsToEuros() = this / 100.0

/**
 * Treats discount as a percentage and truncates: 999 with 10 gives 899.1, which becomes 899. Any
 * negative result becomes 0.
 */
fun Int.applyDiscount(discount: Int) = (this - (discount / 100.0 * this)).toInt().safe

fun Int.getIf(flag: Boolean) = if (flag) this else 0

// Whole part grouped in thousands with dots, decimals dropped
fun Double.formatWithDot() = toInt().toString().reversed().chunked(3).joinToString(".").reversed()

fun Int.toPositive(): Int = if (this < 0) this * -1 else this

fun Int.toNegative() = if (this > 0) this * -1 else this

/**
 * Zero and negative values come back unchanged.
 */
fun Float.toNegative() = if (this <= 0.0f) this else this * -1

fun Int.roundToFiveMinutes(): Int {
    // Kotlin's % keeps the sign of the dividend, so negative inputs have a remainder of 0 or less
    // and come back unchanged. 12 becomes 15.
    val remainder = this % 5
    return when {
        remainder > 0 -> {
            this + (5 - remainder)
        }
        else -> {
            this
        }
    }
}

fun Int.shortenBigNumberToString(maxFractionDigits: Int = 1): String {
    // Numbers with no more digits than maxFractionDigits are returned as they are.
    return if (maxFractionDigits >= this.absoluteValue.toString().length) {
        this.toString()
    } else {
        val result = this.formatWithDot()
        // Keeps the first dot group plus maxFractionDigits digits: 1250000 gives "1.250.000", cut
        // to "1.2". A trailing zero drops the fraction, so 1050000 becomes "1".
        val endIndex = result.indexOf('.') + (1 + maxFractionDigits)
        var shortenResult = result.substring(startIndex = 0, endIndex = endIndex)
        if (shortenResult[shortenResult.length - 1] == '0') {
            shortenResult = shortenResult.substringBefore('.')
        }

        // The suffix comes from the magnitude of the value: 1250000 gives "1.2M". Values under
        // 1000 skip the cut text and return their plain digits.
        return if ((this / 1000000000).absoluteValue >= 1) {
            shortenResult + "B"
        } else if ((this / 1000000).absoluteValue >= 1) {
            shortenResult + "M"
        } else if ((this / 1000).absoluteValue >= 1) {
            shortenResult + "K"
        } else {
            "${this}"
        }
    }
}
