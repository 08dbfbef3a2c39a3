/*
 * Formats and converts numbers, with money held as integer cents and shown with a dot between
 * thousands and a comma before decimals. formatWithEuro and formatWholeOrDouble divide cents by
 * 100, hand the value to formatDouble or formatWholeOrDoubleWithSeparator, and may append the
 * currency symbol from KmmLocalizationManager. formatDouble splits the Double's text on its
 * decimal point, groups the whole part with formatWithDot, and pads or cuts the fraction to the
 * requested digit limits. The other helpers clamp signs and nulls, shorten large numbers with K, M
 * or B, and convert between cents, euros and points.
 */
package gr.valdato.kmmsharedmodule.base.utils

import gr.valdato.kmmsharedmodule.base.logic.localization.KmmLocalizationManager

import kotlin.math.abs

fun Float.toNegative() = if (this > 0f) {
    this * -1
} else {
    this
}

fun Int.toNegative() = if (this > 0) {
    this * -1
} else {
    this
}

fun Double.isWholeNumber(): Boolean {
    val diff = this - this.toInt()
    return abs(diff) == 0.0
}

fun Int.toPositive() = if (this < 0) {
    this * -1
} else {
    this
}

/**
 * Null and negative values both become 0.
 */
fun Int?.getSafe() : Int = if (this == null || this < 0) {
    0
} else {
    this
}

fun Int.getIf(flag: Boolean) : Int = if (!flag) {
    0
} else {
    this
}

fun Double?.orZero(): Double {
    return this ?: 0.0
}

fun Float?.orZero(): Float {
    return this ?: 0f
}

fun Int?.orZero(): Int {
    return this ?: 0
}

fun Long?.orZero(): Long {
    return this ?: 0L
}

fun Int.formatWithEuro(
    minDigits: Int = 0,
    maxDigits: Int = 2,
    includeEuroSymbol: Boolean = false,
    hasSpaceInFrontOfEuroSymbol: Boolean = false
) = (this / 100.0).formatDouble(minDigits, maxDigits).let { baseString ->
    if (includeEuroSymbol) {
        if (hasSpaceInFrontOfEuroSymbol) {
            "$baseString ${KmmLocalizationManager.getCurrencySymbol()}"
        } else {
            "$baseString${KmmLocalizationManager.getCurrencySymbol()}"
        }
    } else {
        baseString
    }
}

fun Int.formatWholeOrDouble(
    minDigits: Int = 0,
    maxDigits: Int = 2,
    includeEuroSymbol: Boolean = false,
    hasSpaceInFrontOfEuroSymbol: Boolean = false
) = (this / 100.0).formatWholeOrDoubleWithSeparator(minDigits, maxDigits).let { baseString ->
    if (includeEuroSymbol) {
        if (hasSpaceInFrontOfEuroSymbol) {
            "$baseString ${KmmLocalizationManager.getCurrencySymbol()}"
        } else {
            "$baseString${KmmLocalizationManager.getCurrencySymbol()}"
        }
    } else {
        baseString
    }
}

fun Double.formatDouble(
    minDigits: Int = 0,
    maxDigits: Int = 2,
    separator: String = ","
) : String {
    val chunks = this.toString().split(".").toMutableList()
    // With minDigits 0, a fraction of exactly "0" is dropped, so 12.0 prints as "12".
    if (minDigits == 0 && chunks.getOrNull(1) == "0") {
        chunks.removeAt(1)
    }

    return if (chunks.size == 2) {
        ((if (this < 0 && this.toInt() == 0) "-" else "") + this.toInt().toDouble().formatWithDot()).let { whole ->
            chunks[1].let { secondPart ->
                when {
                    maxDigits == 0 -> {
                        whole
                    }
                    secondPart.length == minDigits -> {
                        "$whole$separator$secondPart"
                    }
                    // Fractions are cut, not rounded: 1234.567 with maxDigits 2 gives "1.234,56",
                    // and 1.5 with minDigits 2 is padded to "1,50".
                    minDigits + 1 > secondPart.length || secondPart.length >= maxDigits -> {
                        if (secondPart.length >= maxDigits) {
                            "$whole$separator${secondPart.dropLast(secondPart.length - maxDigits)}"
                        } else {
                            "$whole$separator$secondPart${"0".repeat(minDigits - secondPart.length)}"
                        }
                    }
                    else -> {
                        "$whole$separator$secondPart"
                    }
                }
            }
        }
    } else {
        this.formatWithDot()
    }
}

fun Double.formatWholeOrDoubleWithSeparator(
    minDigits: Int = 2,
    maxDigits: Int = 2,
    separator: String = ","
) = if (this.isWholeNumber()) {
    this.formatWithDot()
} else {
    this.formatDoubleWithSeparator(minDigits, maxDigits, separator)
}

fun Double.formatDoubleWithSeparator(
    minDigits: Int = 2,
    maxDigits: Int = 2,
    separator: String
) = formatDouble(minDigits, maxDigits, separator)

/**
 * Groups digits in threes from the right, so 1234567 becomes "1.234.567".
 */
fun Int.formatWithDot() = (toString().reversed().chunked(3).joinToString(".")).reversed()

fun Double.formatWithDot() = toInt().toString().reversed().chunked(3).joinToString(".").reversed()

// 12 -> 0.12
// 9 -> 0.09
// 100 -> 1
fun Int.centsToEuros() = (this / 100.0)

fun Int.toCents() = this * 100

// 98.92 -> 9892
// 98.923 -> 9892
// 98.999 -> 9899
fun Double.toCents(withRound: Boolean = false): Int {
    return if (withRound) {
        // Rounds to the nearest cent, so 98.999 gives 9900 here but 9899 without rounding.
        Math.rint(this * 100)
    } else {
        // Rounded at a millionth of a cent first, so 0.29 * 100 = 28.999999999999996 counts as 29
        // while a real fraction of a cent is still cut off.
        Math.rint(this * 100 * 1_000_000) / 1_000_000
    }.toInt()
}

fun Int.shortenBigNumberToString(
    maxFractionDigits: Int = 1
): String {
    // Numbers with no more digits than the fraction limit are returned as they are.
    if (maxFractionDigits >= abs(this).toString().length) return this.toString()
    val wholeNumberPart = this.formatWithDot()
    val dotPosition = wholeNumberPart.indexOfFirst { it == '.' }
    // Keeps the first group plus maxFractionDigits digits after its dot: 12345 becomes "12.3" and
    // then "12.3K"; 1050000 becomes "1.0", loses the trailing zero and gives "1M".
    val shortenedString = wholeNumberPart.substring(0, dotPosition + maxFractionDigits + 1)

    return if (shortenedString[shortenedString.length - 1] == '0') {
        shortenedString.substringBefore('.')
    } else {
        shortenedString
    }.let { shortedNumberStr ->
        when {
            abs(this / 1_000_000_000) >= 1 -> "${shortedNumberStr}B"
            abs(this / 1_000_000) >= 1 -> "${shortedNumberStr}M"
            abs(this / 1_000) >= 1 -> "${shortedNumberStr}K"
            else -> this.toString()
        }
    }
}

/**
 * 1000 with a discount of 15 gives 850; a result below zero is clamped to 0.
 */
fun Int.applyDiscount(discount: Int) = (this - this * (discount / 100.0))
        .toInt().getSafe()

/**
 * 8 becomes 10 and 10 stays 10; for negative values the Kotlin remainder is zero or negative, so
 * they are returned unchanged.
 */
fun Int.roundToFiveMinutes()  = if (this % 5 > 0) {
    val moreMins = 5 - this % 5
    // round min to nearest bigger
    // 7:08 => 7:10
    // 7:02 => 7:05
    this + moreMins
} else {
    this
}

/**
 * 250 points at a rate of 100 make 2.5 euros, which is 250 cents.
 */
fun Int.convertPointsToCents(pointsToRedeemRate: Int) = (toDouble() / pointsToRedeemRate).toCents()

/**
 * Whole euros only: 250 cents becomes 2 euros before the rate is applied, so a rate of 100 gives
 * 200 points.
 */
fun Int.convertCentsToPoints(rate: Int) = rate * this.centsToEuros().toInt()

/**
 * Multiplying by a Long makes the result a Long, so large second counts do not overflow Int.
 */
fun Int.toMillis() = this * 1_000L

fun Long.toMillis() = this * 1_000L
