package gr.valdato.kmmsharedmodule.base.utils

import gr.valdato.kmmsharedmodule.base.utils.enums.KmmDayEnum

//DATETIME FUNCTIONS

// A 13 digit timestamp is taken to be in milliseconds
fun Long.timestampToSeconds(): Long {
    // Zero and negative values map to 0.
    if (this <= 0L) return 0L
    // Only the digit count decides the unit; any other length is returned as is.
    return if (this.toString().length == 13) (this / 1000) else this
}

// Only a 10 digit timestamp is taken to be in seconds already
fun Long.toTimestampInSeconds(): Long {
    if (this <= 0L) return 0L
    // Any length other than 10, not only 13, is divided by 1000, so this is stricter than
    // timestampToSeconds.
    return if (this.toString().length != 10) (this / 1000) else this
}

// A 10 digit timestamp is taken to be in seconds
fun Long.toTimestampInMillis(): Long {
    if (this <= 0L) return 0L
    // Both timestamps are normalised to milliseconds first, so seconds and millis compare
    // correctly.
    return if (this.toString().length == 10) (this * 1000) else this
}

/**
 * Returns if the current [Long] timestamp is before in time compared to the supplied [timestamp].
 *
 * @param timestamp The compared date's [Long] timestamp value.
 * @return true if this date is before [timestamp].
 */
fun Long.isThisTimestampBefore(timestamp: Long): Boolean =
    this.toTimestampInMillis() < timestamp.toTimestampInMillis()

/**
 * Returns if the current [Long] timestamp is equal or after in time compared to the supplied [timestamp].
 *
 * @param timestamp The compared date's [Long] timestamp value.
 * @return true if this date is equal or after [timestamp].
 */

fun Long.isThisTimestampEqualOrAfter(timestamp: Long): Boolean =
    this.toTimestampInMillis() >= timestamp.toTimestampInMillis()

fun weekDaysValidationPasses(days: ArrayList<KmmDayEnum>?): Boolean {

    // No day restriction means the check passes on every day.
    if (days.isNullOrEmpty())
        return true

    val currentLocaldate = currentLocalDateTime().getKmmDayEnum()

    return days.any { it == currentLocaldate }

}
