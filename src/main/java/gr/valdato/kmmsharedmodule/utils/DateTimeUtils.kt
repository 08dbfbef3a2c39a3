package gr.valdato.kmmsharedmodule.utils

import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum

/**
 * Check if this timestamp is the same day (not just 24 hours) as the given timestamp.
 */
internal fun Long.isSameDayWith(timestamp: Long): Boolean {
    // Both values are compared as formatted calendar days, so 23:59 and 00:01 on the next day
    // count as different days.
    val thisDay = KmmLocalizationManager.formatDateddMMyyyy(this)
    val otherDay = KmmLocalizationManager.formatDateddMMyyyy(timestamp)
    return thisDay == otherDay
}

internal fun Long.isThisTimestampBefore(timestamp: Long): Boolean {
    // Each side is normalised first, so a seconds value and a millis value compare correctly.
    return this.toTimestampInMillis() < timestamp.toTimestampInMillis()
}

internal fun Long.isThisTimestampEqualOrAfter(timestamp: Long): Boolean {
    return this.toTimestampInMillis() >= timestamp.toTimestampInMillis()
}

internal fun Long.timestampToSeconds(): Long {
    if (this <= 0) {
        return 0L
    }

    // Only a 13-digit value is treated as millis. 1700000000000 becomes 1700000000; any other
    // length is returned unchanged.
    return if (this.toString().length == 13) {
        // Millis to seconds
        this / 1000
    } else {
        // Already in seconds
        this
    }
}

internal fun Long.toTimestampInMillis(): Long {
    if (this <= 0) {
        return 0L
    }

    // A 10-digit value is treated as seconds, so 1700000000 becomes 1700000000000. Other lengths
    // are assumed to be millis already.
    return if (toString().length == 10) {
        // Seconds to millis
        this * 1000
    } else {
        // Already in millis
        this
    }
}

internal fun Long.toTimestampInSeconds(): Long {
    if (this <= 0) {
        return 0L
    }

    // Any value that is not 10 digits long is divided by 1000.
    return if (toString().length == 10) {
        // Already in seconds
        this
    } else {
        // Millis to seconds
        this / 1000
    }
}

internal fun weekDaysValidationPasses(days: ArrayList<KmmDayEnum>?, currentDay: KmmDayEnum = currentLocalDateTime().getKmmDayEnum()): Boolean {
    // A null or empty list means there is no day restriction, so it passes.
    if (days == null || days.isEmpty()) return true

    return days.firstOrNull { it == currentDay } != null
}
