/*
 * Date arithmetic and display formatting, collected in one stateless object. The difference
 * methods come in two families. The compareDates* methods take nullable DateTimes, return 0 when
 * either is null, and divide raw millisecond gaps by fixed unit lengths. The
 * get*DifferenceBetweenDates methods use Joda period counts, where a null Date means now. Display
 * strings are built through KmmLocalizationManager and shared string resources. getDayString swaps
 * in the today and tomorrow labels, and getSMTimeslotString joins it to the time range from
 * getTimeslotString.
 */
package gr.dorvovik.box.boxCode.utils

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.MutableDateTime
import org.joda.time.Seconds
import org.joda.time.format.DateTimeFormat

object DateUtils {
    /**
     * These are millisecond lengths used as plain divisors, so a day is always 86,400,000 ms,
     * whatever daylight-saving shifts happen in between.
     */
    private const val DAY = 1000 * 60 * 60 * 24
    private const val HOUR = 1000 * 60 * 60
    private const val MINUTE = 1000 * 60
    private const val SECOND = 1000

    private fun getIsoDateString(milliSeconds: Long): String {
        return KmmLocalizationManager.formatDateddMMyyyy(milliSeconds)
    }

    /**
     * @return true if date is today
     */
    private fun isDateInToday(date: Date): Boolean {
        // LocalDate(date) uses the default time zone, so only the calendar date is compared and
        // the time of day is ignored.
        return LocalDate.now().compareTo(LocalDate(date)) == 0
    }

    /**
     * @return true if date is tomorrow
     */
    private fun isDateInTomorrow(date: Date): Boolean {
        return LocalDate.now().plusDays(1).compareTo(LocalDate(date)) == 0
    }

    /**
     * Joda reads a null instant as the current time, so a null date1 gives now plus the given
     * minutes. A negative minutes value moves backwards.
     */
    fun addMinutes(date1: Date?, minutes: Int): Date {
        val mutableDate = MutableDateTime(date1)
        mutableDate.addMinutes(minutes)
        return mutableDate.toDate()
    }

    fun compareDatesByDay(date1: DateTime?, date2: DateTime?): Long {
        if (date1 == null || date2 == null) {
            return 0
        }
        // The gap is measured in fractional days. A gap in [0, 1) counts as 0, and any other gap
        // is rounded to the nearest day: 0.9 gives 0, 1.6 gives 2, -0.3 gives 0 and -0.6 gives -1.
        val diff = (date1.millis - date2.millis).toFloat() / DAY
        return if (diff >= 0 && diff < 1) {
            0
        } else Math.round(diff).toLong()
    }

    fun compareDatesDays(date1: DateTime?, date2: DateTime?): Long {
        return if (date1 == null || date2 == null) {
            // Long division truncates toward zero, so 1.9 days gives 1 and -1.9 days gives -1. The
            // hour and minute variants below behave the same way.
            0
        } else (date1.millis - date2.millis) / DAY
    }

    fun compareDatesHours(date1: DateTime?, date2: DateTime?): Long {
        return if (date1 == null || date2 == null) {
            0
        } else (date1.millis - date2.millis) / HOUR
    }

    fun compareDatesMinutes(date1: DateTime?, date2: DateTime?): Long {
        return if (date1 == null || date2 == null) {
            0
        } else (date1.millis - date2.millis) / MINUTE
    }

    /**
     * @return 02/02/2014 at 14:00
     */
    fun getContestsAcceptanceDateString(milliSeconds: Long): String {
        val km = KmmLocalizationManager
        val datePart = km.formatDateddMMyyyy(milliSeconds)
        val timePart = km.formatDateHHmm(milliSeconds)

        val atTimeString = getStringRes(MR.strings.hour_text)
        return "$datePart $atTimeString $timePart"
    }

    /**
     * @return 02/02/14
     */
    fun getContestsDateString(milliSeconds: Long): String {
        return KmmLocalizationManager.formatDateddMMyy(milliSeconds)
    }

    fun getDateFromString(dateString: String?, pattern: String?): DateTime? {
        return try {
            // Missing text gives null before any parsing. A null or invalid pattern, or text that
            // does not match, throws inside the try and also gives null.
            if (StringUtils.isNullOrEmpty(dateString))
                return null
            val formatter = DateTimeFormat.forPattern(pattern)
            formatter.parseDateTime(dateString)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * @return Tomorrow or 24-03 or Today
     */
    fun getDayString(timeSlotStart: Long): String {
        // A zero timestamp is treated as no time slot and gives an empty string.
        if (timeSlotStart == 0L) return ""

        val date = Date(timeSlotStart)

        val km = KmmLocalizationManager
        var dateString = "${km.getDayFromDate(date.time)}, ${km.formatDateddMM(date.time)}"

        // The weekday-and-date text is built first and is kept only when the date is neither today
        // nor tomorrow in the default time zone.
        if (isDateInToday(date))
            dateString = getStringRes(MR.strings.today)
        else if (isDateInTomorrow(date))
            dateString = getStringRes(MR.strings.tomorrow)

        return dateString
    }

    fun getDaysDifferenceBetweenDates(startDate: Date?, endDate: Date?): Int {
        // A null Date becomes the current instant, so a null start counts from now.
        // Days.daysBetween counts only whole days, truncated.
        val start = DateTime(startDate)
        val end = DateTime(endDate)
        return Days.daysBetween(start, end).days
    }

    fun getDefaultLocale(): Locale {
        // The first available locale whose string contains "el" is used. If
        // GeneralUtils.isGreekLocale() is false, or nothing matches, English is returned.
        if (GeneralUtils.isGreekLocale()) {
            val locales = Locale.getAvailableLocales()
            for (locale in locales) {
                val localeString = locale.toString()
                if (localeString.contains("el")) {
                    return locale
                }
            }
        }
        return Locale.ENGLISH
    }

    /**
     * Default set as 30 minutes if no data is present, reasonable value to be displayed to user
     *
     * Rounds @param minutesEstimate @return @param responseDate to 5 minutes:
     *
     * 20-01-2022 16:08
     * 20-01-2022 16:09
     * 20-01-2022 16:10
     *
     * etc...
     */
    fun getEstimatedTime(responseDate: Date?, minutesEstimate: Int?): String {
        if (responseDate == null) return ""

        val dateTime = DateTime(responseDate)

        // Example: a response at 16:03 with no estimate gives 16:33, which the rounding below
        // moves to 16:35.
        var estimated = if (minutesEstimate == null) {
            dateTime.plusMinutes(30)
        } else {
            dateTime.plusMinutes(minutesEstimate)
        }

        // The result rounds up to the next multiple of five minutes: 16:08 has remainder 3 and
        // gains 2 minutes to reach 16:10, and 16:10 stays as it is. Seconds are left unchanged,
        // and only HH:mm is formatted.
        val remainingMinute = estimated.minuteOfHour % 5
        if (remainingMinute > 0) estimated = estimated.plusMinutes(5 - remainingMinute)

        return KmmLocalizationManager.formatDateHHmm(estimated.millis)
    }

    fun getHoursDifferenceBetweenDates(startDate: Date?, endDate: Date?): Int {
        val start = DateTime(startDate)
        val end = DateTime(endDate)
        return Hours.hoursBetween(start, end).hours
    }

    fun getIsoDateForNow(): String {
        val dateNow = DateTime.now()
        return getIsoDateString(dateNow.millis)
    }

    fun getIsoTimeString(milliSeconds: Long): String {
        return KmmLocalizationManager.formatDateHHmm(milliSeconds)
    }

    fun getMinutesDifferenceBetweenDates(
        startDate: Date?,
        endDate: Date?,
        roundUpTo5: Boolean
    ): Int {
        val start = DateTime(startDate)
        val end = DateTime(endDate)
        var minutesBetween = Minutes.minutesBetween(start, end).minutes
        // Only positive remainders round up, so 12 becomes 15 while -12 has remainder -2 and stays
        // -12.
        if (roundUpTo5) {
            val remainingMinute = minutesBetween % 5
            if (remainingMinute > 0) minutesBetween += 5 - remainingMinute
        }
        return minutesBetween
    }

    fun getMonthsDifferenceBetweenDates(startDate: Date?, endDate: Date?): Int {
        val start = DateTime(startDate)
        val end = DateTime(endDate)
        return Months.monthsBetween(start, end).months
    }

    fun getSMTimeslotString(timeSlotStart: Long, timeSlotEnd: Long): String {
        return getDayString(timeSlotStart) + ", " + getTimeslotString(timeSlotStart, timeSlotEnd)
    }

    fun getSchedulingDateString(milliSeconds: Long): String {
        val km = KmmLocalizationManager
        return "${km.getDayFromDate(milliSeconds)}, ${km.formatDateddMM(milliSeconds)}"
    }

    fun getSecondsDifferenceBetweenDates(startDate: Date?, endDate: Date?): Int {
        val start = DateTime(startDate)
        val end = DateTime(endDate)
        return Seconds.secondsBetween(start, end).seconds
    }

    fun getTimeslotString(timeSlotStart: Long, timeSlotEnd: Long): String {
        if (timeSlotStart == 0L || timeSlotEnd == 0L) return ""

        val startDate = Date(timeSlotStart)
        val endDate = Date(timeSlotEnd)

        val km = KmmLocalizationManager
        val startHHmm = km.formatDateHHmm(startDate.time)
        val endHHmm = km.formatDateHHmm(endDate.time)
        val timeSlotString = "$startHHmm - $endHHmm"

        return timeSlotString
    }

    fun getXDaysAfterDate(dateTimeInput: DateTime?, daysCount: Int): DateTime {
        // A null input starts from the current instant. addDays moves calendar days, so the time
        // of day is kept.
        val mutableDateTime = MutableDateTime(dateTimeInput)
        mutableDateTime.addDays(daysCount)

        return DateTime(mutableDateTime.millis)
    }

    fun getXHoursAfterNowDate(hoursCount: Int): DateTime {
        val dateTime = DateTime.now()

        val mutableDateTime = MutableDateTime(dateTime)
        mutableDateTime.addHours(hoursCount)

        return DateTime(mutableDateTime.millis)
    }

    fun isDateExpired(date: DateTime?): Boolean {
        // The result is true only when the date is strictly before now. A null date is never
        // expired.
        return if (date == null) false else date.millis - DateTime.now().millis < 0
    }
}
