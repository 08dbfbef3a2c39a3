/*
 * Holds Greek phone number rules and date formatting shared across the module. Phone input flows
 * through sanitize, which keeps only digits, strips international prefixes and re-adds the 30
 * code; the regex checks then run on the result. sanitizeToTenDigits chains these steps to return
 * a bare ten-digit mobile or an empty string. Currency, dateFormat and phoneValidationRegex are
 * mutable singleton state that setup overwrites, so setup must run before getCurrencySymbol,
 * formatDate and isGreekMobile(false) depend on them. Timestamps are converted with
 * toLocalDateTimeSafe and rendered through the shared format helper or KmmDayEnum day names.
 */
package gr.valdato.kmmsharedmodule.base.logic.localization

import gr.valdato.kmmsharedmodule.base.utils.KmmDateUtils
import gr.valdato.kmmsharedmodule.base.utils.addSpace
import gr.valdato.kmmsharedmodule.base.utils.format
import gr.valdato.kmmsharedmodule.base.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmDayEnum
import kotlinx.datetime.isoDayNumber

object KmmLocalizationManager {

    /**
     * Stored without a plus sign. Its two-character length is what the substring(2) calls below
     * assume.
     */
    const val PHONE_COUNTRY_CODE = "30"
    /**
     * Matches 69 followed by eight digits, with or without a leading 30.
     */
    private const val mobilePhoneValidationWithPrefixRegex = "^(3069\\d{8}|69\\d{8})$"
    private const val HOME_PHONE_WITHOUT_PREFIXES_REGEX = "^2\\d{9}$"
    /**
     * Matches a ten-digit mobile (69…) or landline (2…), each with or without +30. Forms with 0030
     * or a bare 30 prefix do not match.
     */
    private const val GREEK_PHONE_NUMBER_VALIDATION_FOR_INVOICE_REGEX = "^(69\\d{8}|2\\d{9}|\\+3069\\d{8}|\\+302\\d{9})$"

    private var currency: String = "€"
    internal var dateFormat: String = "dd/MM/yyyy"
    internal var phoneValidationRegex: String = "^69\\d{8}$"

    /**
     * Each default is the current value, so any argument left out keeps its previous setting. For
     * example, setup(currency = "$") leaves dateFormat unchanged.
     */
    fun setup(currency: String = this.currency,
              dateFormat: String = this.dateFormat,
              phoneValidationRegex: String = this.phoneValidationRegex) {
        this.currency = currency
        this.dateFormat = dateFormat
        this.phoneValidationRegex = phoneValidationRegex
    }

    fun getCurrencySymbol(): String = this.currency

    fun removeCountryCode(msisdn: String): String {
        return if (msisdn.startsWith(PHONE_COUNTRY_CODE)) {
            // Any string that starts with 30 loses two characters, whatever its length. For
            // example, "306912345678" becomes "6912345678".
            msisdn.substring(2)
        } else msisdn
    }

    fun addCountryCode(msisdn: String, includePlusSymbol: Boolean): String {
        // Only ten-character strings without +30 get the prefix. For example, "6912345678" with
        // includePlusSymbol false becomes "306912345678"; strings of any other length come back
        // unchanged.
        return if (!msisdn.startsWith("+$PHONE_COUNTRY_CODE") && msisdn.length == 10) {
            if (includePlusSymbol)
                "+$PHONE_COUNTRY_CODE$msisdn"
            else
                "$PHONE_COUNTRY_CODE$msisdn"
        } else msisdn
    }

    /**
     * Example: "+30 691 234 5678" becomes the digits "306912345678". That is longer than ten, so
     * the leading 30 is dropped, and addCountryCode then restores "306912345678". With "0030…",
     * both 00 and 30 are stripped. Inputs of ten or fewer digits skip the prefix stripping.
     */
    fun sanitize(phoneNumber: String): String {
        //remove all non numeric characters
        var sanitized = phoneNumber.replace(Regex("[^0-9]"), "")

        //if number is in international format remove prefixes (30 for Greece)
        if (sanitized.length > 10) {
            if (sanitized.startsWith("00"))
                sanitized = sanitized.substring(2)

            if (sanitized.startsWith(PHONE_COUNTRY_CODE))
                sanitized = sanitized.substring(2)
        }

        return addCountryCode(sanitized, false)
    }

    // returns an empty string for non greek phones
    fun sanitizeToTenDigits(phoneNumber: String): String {
        val sanitized = sanitize(phoneNumber)
        // sanitize leaves a ten-digit mobile as 3069 plus eight digits, which this check accepts.
        // Landlines and malformed numbers fail the check and produce "".
        return if (isSanitizedGreekMobile(sanitized))
            removeCountryCode(sanitized)
        else ""
    }

    fun isSanitizedGreekMobile(msisdn: String): Boolean {
        return isGreekMobile(msisdn, true)
    }

    fun isGreekMobile(msisdn: String, includeCheckForPrefix: Boolean): Boolean {
        // The prefixed check uses the fixed pattern. The unprefixed check uses whatever setup
        // configured, which by default is 69 followed by eight digits. The regex is compiled again
        // on every call.
        val regex: String = if (includeCheckForPrefix) mobilePhoneValidationWithPrefixRegex else phoneValidationRegex
        return regex.toRegex().matches(msisdn)
    }

    fun isValidPhoneForInvoice(phoneNumber: String): Boolean {
        return phoneNumber.matches(GREEK_PHONE_NUMBER_VALIDATION_FOR_INVOICE_REGEX.toRegex())
    }

    fun isValidHomePhone(phoneNumber: String): Boolean {
        return phoneNumber.matches(HOME_PHONE_WITHOUT_PREFIXES_REGEX.toRegex())
    }

    fun formatDate(date: String): String {
        // The input must match the fixed ISO-style pattern with a literal Z. The output uses the
        // dateFormat currently set through setup.
        return KmmDateUtils().getFormattedDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",dateFormat).toString()
    }

    fun getYearFromDate(timestamp: Long): String {
        return format(timestamp.toLocalDateTimeSafe(), "E")
    }

    fun formatDateYYYYMMddTHHmmss(timestamp: Long): String {
        return format(timestamp.toLocalDateTimeSafe(), "yyyy-MM-dd'T'HH:mm:ss")
    }

    fun formatDateddMM(timestamp: Long): String {
        return format(timestamp.toLocalDateTimeSafe(), "dd/MM")
    }

    fun formatDateddMMyyyy(timestamp: Long): String {
        return format(timestamp.toLocalDateTimeSafe(), "dd/MM/yyyy")
    }

    fun formatDateddMMyy(timestamp: Long): String {
        return format(timestamp.toLocalDateTimeSafe(), "dd/MM/yy")
    }

    fun formatDateddMMyyHHmmss(timestamp: Long): String {
        return format(timestamp.toLocalDateTimeSafe(), "dd-MM-yyyy HH:mm:ss")
    }

    fun formatDateHHmm(timestamp: Long): String {
        return format(timestamp.toLocalDateTimeSafe(), "HH:mm")
    }

    fun getDayFromDate(timestamp: Long): String {
        val time = timestamp.toLocalDateTimeSafe()
        // isoDayNumber runs from 1 for Monday to 7 for Sunday, and KmmDayEnum maps that number to
        // the localized day name.
        return KmmDayEnum.getDayString(time.dayOfWeek.isoDayNumber)
    }

    fun formatDateCouponWalletLandingPageDateFormat(timestamp: Long): String {
        return format(timestamp.toLocalDateTimeSafe(), "dd/MM/yy, HH:mm:ss")
    }

    fun formatDateEEEE(timestamp: Long): String {
        return getDayFromDate(timestamp)
    }

    fun formatDateDayddMMyyyy(timestamp: Long): String {
        return "${getDayFromDate(timestamp)}, ${formatDateddMMyyyy(timestamp)}"
    }

    fun formatDateEEEEdMMMyyyy(timestamp: Long): String {
        val time = timestamp.toLocalDateTimeSafe()
        // The day name from KmmDayEnum is joined through addSpace to a date in "d MMM yyyy" form.
        return "${addSpace(getDayFromDate(timestamp), after = true)}${format(time, "d MMM yyyy")}"
    }

    fun formatDateEEEEddMM(timestamp: Long): String {
        val time = timestamp.toLocalDateTimeSafe()
        return "${addSpace(getDayFromDate(timestamp))}, ${format(time, "dd/MM")}"
    }

    fun formatDateddMMYYYYhhmmss(timestamp: Long): String {
        return format(timestamp.toLocalDateTimeSafe(), "dd/MM/YYYY hh:mm:ss")
    }

}
