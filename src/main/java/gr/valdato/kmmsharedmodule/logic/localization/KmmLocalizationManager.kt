package gr.valdato.kmmsharedmodule.logic.localization

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.utils.KmmDateUtils
import gr.valdato.kmmsharedmodule.utils.addSpace
import gr.valdato.kmmsharedmodule.utils.format
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.isoDayNumber

@Suppress("MemberVisibilityCanBePrivate")
object KmmLocalizationManager {

    private var currency = "€"
    private var dateFormat = "dd/MM/yyyy"
    private var phoneValidationRegex = "^69\\d{8}$"

    /**
     * Function used to add a country code to a non country coded phone number
     * Returns [msisdn] with the country code added if [msisdn] does not have a country code prepended.
     */
    fun addCountryCode(msisdn: String, includePlusSymbol: Boolean): String {
        var phoneNumber = msisdn
        // Only bare 10-digit numbers get the prefix; "6912345678" becomes "+306912345678" or
        // "306912345678", while any other length, or an existing "+30", is left as is.
        if (phoneNumber.startsWith("+30").not() && phoneNumber.length == 10) {
            phoneNumber = when (includePlusSymbol) {
                true -> "+30$phoneNumber"
                false -> "30$phoneNumber"
            }
        }
        return phoneNumber
    }

    /**
     * [formatDate] function used to convert a "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" date string
     * @argument [date] used to create the string
     * @return a string that has been converted to the [dateFormat]
     */
    fun formatDate(date: String): String =
        KmmDateUtils().getFormattedDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", dateFormat).toString()

    /**
     * [formatDateDayddMMyyyy] function used to format date as the day name followed by ", " and "dd/MM/yyyy"
     */
    fun formatDateDayddMMyyyy(timestamp: Long): String =
        getDayFromDate(timestamp) + ", " + formatDateddMMyyyy(timestamp)

    /**
     * [formatDateHHmm] function used to format date.
     * The Following format is used >"HH:mm" (18:30)
     */
    fun formatDateHHmm(timestamp: Long): String =
        timestamp.toLocalDateTimeSafe().format("HH:mm")

    /**
     * [formatDateYYYYMMddTHHmmss] function used to format EPOCH date
     * to "yyyy-MM-dd'T'HH:mm:ss"
     */
    fun formatDateYYYYMMddTHHmmss(timestamp: Long): String =
        timestamp.toLocalDateTimeSafe().format("yyyy-MM-dd'T'HH:mm:ss")

    /**
     * [formatDateddMM] function used to format date.
     * The Following format is used >"dd/MM" (03/11)
     */
    fun formatDateddMM(timestamp: Long): String =
        timestamp.toLocalDateTimeSafe().format("dd/MM")

    /**
     * [formatDateddMMyy] function used to format date.
     * The Following format is used >"dd/MM/yy" (03/11/21)
     */
    fun formatDateddMMyy(timestamp: Long): String =
        timestamp.toLocalDateTimeSafe().format("dd/MM/yy")


    /**
     * [formatDateddMMyyyy] function used to format date.
     * The Following format is used >"dd/MM/yyyy" (03/11/2021)
     */
    fun formatDateddMMyyyy(timestamp: Long): String =
        timestamp.toLocalDateTimeSafe().format("dd/MM/yyyy")


    /**
     * [getCurrencySymbol] function used to get the currency symbol
     * @return [currency] the symbol of the currency
     */
    fun getCurrencySymbol(): String = currency



    /**
     * [getDateAndTimeFormattedSeparately] function used to format date and time
     * @param [textInBetween] argument represents a text to be put in between date and Time @NULLABLE
     * @argument [includeSeconds] argument if true will return the time with seconds
     * @return the date and time with the appropriate format
     */
    fun getDateAndTimeFormattedSeparately(
        timestamp: Long,
        textInBetween: String?,
        includeSeconds: Boolean
    ): String {
        val date = timestamp.toLocalDateTimeSafe()
        // The space before the middle text appears only when that text is non-empty, and the time
        // always gets a leading space, e.g. "03/11/2021 at 18:30" or "03/11/2021 18:30".
        return "${
            date.format(dateFormat).addSpace(
                end = textInBetween.isNotNullOrEmpty()
            )
        }${textInBetween ?: ""}${
            date.format(if (includeSeconds) "HH:mm:ss" else "HH:mm").addSpace(
                start = true
            )
        }"
    }

    /**
     * [getDayFromDate] function used to pull the day name from date
     */
    fun getDayFromDate(timestamp: Long): String =
        KmmDayEnum.getDayString(timestamp.toLocalDateTimeSafe().dayOfWeek.isoDayNumber)

    /**
     * [getYearFromDate] function formats the date with the "E" pattern
     */
    fun getYearFromDate(timestamp: Long): String = timestamp.toLocalDateTimeSafe().format("E")

    /**
     * [isGreekMobile] function shall detect if the [msisdn] is a valid Greek Mobile sim
     * if [includeCheckForPrefix], then the [msisdn] may also start with the 30 country code
     */
    fun isGreekMobile(msisdn: String, includeCheckForPrefix: Boolean): Boolean {
        // With the prefix check, "306912345678" and "6912345678" both match; without it only the
        // configured regex applies, which accepts no prefix.
        val regex = if (includeCheckForPrefix) {
            "^(3069\\d{8}|69\\d{8})$"
        } else {
            // This regex is the object's private default, "^69" followed by 8 digits.
            phoneValidationRegex
        }
        return Regex(regex).matches(msisdn)
    }

    /**
     * [isSanitizedGreekMobile] function detects if the number is a greek mobile number,
     * with or without the 30 country code prepended
     */
    fun isSanitizedGreekMobile(msisdn: String): Boolean = isGreekMobile(msisdn, true)

    /**
     * [isValidHomePhone] returns true if the argument is of format 2#########
     */
    fun isValidHomePhone(phoneNumber: String): Boolean =
        Regex("^2\\d{9}$").matches(phoneNumber)

    /**
     * [isValidPhoneForInvoice] boolean returns wether or not the phone number provided is suitable for issuing invoices.
     */
    fun isValidPhoneForInvoice(phoneNumber: String): Boolean =
        Regex("^(69\\d{8}|2\\d{9}|\\+3069\\d{8}|\\+302\\d{9})$").matches(phoneNumber)

    /**
     * [removeCountryCode] function used to remove country code from phone number
     * @return phone number without country code
     */
    fun removeCountryCode(msisdn: String) =
        if (msisdn.startsWith("30")) msisdn.substring(2) else msisdn

    /**
     * [sanitize] strips all non numeric characters, removes a leading 00 and 30 from numbers
     * longer than 10 digits and prepends the 30 country code to 10 digit numbers
     */
    fun sanitize(phoneNumber: String): String {
        // Every non-digit goes, including "+", so "+30 691 234 5678" becomes "306912345678".
        var sanitizedPhoneNumber = phoneNumber.replace("[^0-9]".toRegex(), "")
        // Prefixes are only stripped from numbers longer than 10 digits, so a 10-digit number
        // starting with "30" keeps its digits.
        if (sanitizedPhoneNumber.length > 10) {
            if (sanitizedPhoneNumber.startsWith("00")) {
                // "00" is removed before checking for "30", so "00306912345678" reduces to
                // "6912345678".
                sanitizedPhoneNumber = sanitizedPhoneNumber.substring(2)
            }
            if (sanitizedPhoneNumber.startsWith("30")) {
                sanitizedPhoneNumber = sanitizedPhoneNumber.substring(2)
            }
        }
        // The 10-digit result is re-prefixed without "+", giving "306912345678"; other lengths
        // pass through unprefixed.
        return addCountryCode(sanitizedPhoneNumber, false)
    }

    /**
     * [sanitizeToTenDigits] returns a 10 digit greek mobile number without the country code,
     * or an empty string if the sanitized number is not a greek mobile number
     */
    fun sanitizeToTenDigits(phoneNumber: String): String {
        val sanitized = sanitize(phoneNumber)
        // Anything that is not a Greek mobile after sanitizing, such as a landline, yields an
        // empty string instead of a partial number.
        return if (!isSanitizedGreekMobile(sanitized)) {
            ""
        } else {
            // Dropping the "30" here leaves exactly 10 digits, since the check above passed.
            removeCountryCode(sanitized)
        }
    }

    /** [formatDate] formats a [LocalDateTime] with the [dateFormat] **/
    fun formatDate(date: LocalDateTime): String {
        return date.format(dateFormat)
    }
}
