/*
 * Small numeric helpers: an Int is formatted through AmountUtils, a Double is rounded to a number
 * of decimal places, minutes and timestamps are rounded up to the next multiple of five, and
 * timestamps given in seconds are scaled to milliseconds.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.utils.AmountUtils
import org.joda.time.DateTime

fun Int.formatNumber(minimumFractionDigits: Int = 0, maximumFractionDigits: Int = 0): String {
    return AmountUtils.priceFormatter(minimumFractionDigits, maximumFractionDigits).format(this)
}

fun Double.roundTo(places: Int): Double {
    var multiplier = 1.0
    for(i in 0 until places)
        multiplier *= 10
    // Math.rint rounds halves to the even neighbour, so 0.125.roundTo(2) computes rint(12.5) / 100
    // = 0.12.
    return Math.rint(this * multiplier) / multiplier
}

fun Int.roundToFiveMinutes(): Int {
    var value = this
    val mod = value % 5
    // This rounds up, not to the nearest value: 12 gives 15 and 15 stays 15.
    if (mod > 0) {
        value += (5 - mod)
    }
    return value
}

fun Long.timestampRoundToFiveMinutes(): Long {
    if (this <= 0) {
        return 0L
    }
    var timestamp = this
    // A value with fewer than 13 digits is treated as seconds and multiplied by 1000 before
    // rounding.
    if (timestamp.toString().length < 13) {
        timestamp *= 1000
    }
    var roundDate = DateTime(timestamp)
    val mod = roundDate.minuteOfHour % 5
    // Only the minute field moves, and seconds and millis are kept, so 10:07:30 becomes 10:10:30.
    if (mod > 0) {
        roundDate = roundDate.plusMinutes(5 - mod)
    }

    return roundDate.millis
}

fun Long.timestampToMillis(): Long {
    if (this <= 0) {
        return 0L
    }
    // Only a value with exactly 10 digits is scaled here. timestampRoundToFiveMinutes scales any
    // value with fewer than 13 digits.
    return if (this.toString().length == 10) {
        this * 1000
    } else {
        this
    }
}
