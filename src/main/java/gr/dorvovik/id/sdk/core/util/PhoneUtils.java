/*
 * Compares, reformats for display and validates phone numbers as digit strings, where a leading 30
 * prefix is optional: ten-digit numbers starting 69 are mobile and those starting 2 are fixed.
 */
package gr.dorvovik.id.sdk.core.util;

import java.util.regex.Pattern;

public class PhoneUtils {

    /**
     * Equal when they match after adding the prefix to the first, after adding it to the second,
     * or as given: "6912345678" and "306912345678" match at the first check. Only ten-digit 69
     * numbers gain the prefix, so other formats must match exactly.
     */
    public static boolean compareMsisdns(String serviceCallMsisdn, String globalServiceMsisdn) {
        String msisdnWithNoCountryCode = DomainUtils.addCountryCode(serviceCallMsisdn);
        if (StringUtils.areEqual(msisdnWithNoCountryCode, globalServiceMsisdn)) {
            return true;
        }
        String globalMsisdnWithNoCountryCode = DomainUtils.addCountryCode(globalServiceMsisdn);
        if (StringUtils.areEqual(serviceCallMsisdn, globalMsisdnWithNoCountryCode)) {
            return true;
        }
        if (StringUtils.areEqual(serviceCallMsisdn, globalServiceMsisdn)) {
            return true;
        }

        return false;
    }

    /**
     * Strips a leading 30 so "306912345678" shows as "6912345678"; other values, including ones
     * starting 69, are returned unchanged.
     */
    public static String getUIPhoneNumber(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.startsWith("30")) {
            phone = phone.substring(2, phone.length());
        } else if (phone.startsWith("69")) {
        }
        return phone;
    }

    /**
     * Digits-only is tested by removing non-digits and comparing with the original; a prefixed
     * mobile number passes after the prefix is stripped.
     */
    public static boolean isMobilePhone(String phone) {
        phone = PhoneUtils.getUIPhoneNumber(phone);
        String regex = "[^0-9]"; // any non-digit character
        String result = phone.replaceAll(regex, "");
        return phone.length() == 10 && phone.startsWith("69") && StringUtils.areEqual(phone, result);
    }

    public static boolean validFixedPhone(String phone) {
        if (StringUtils.isNullOrEmpty(phone)) {
            return false;
        }
        return Pattern.compile("^[0-9]*$").matcher(phone).matches()
                && ((phone.startsWith("2") && phone.length() == 10));
    }

    public static boolean validMobilePhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return false;
        }
        return (Pattern.compile("^[0-9]*$").matcher(phone).matches()
                && ((phone.startsWith("69") && phone.length() == 10)))
                || (phone.length() == 12 && phone.startsWith("30"));
    }

    /**
     * Accepts digit-only 69 or 2 numbers of ten digits, or any twelve-digit value starting 30.
     */
    public static boolean validPhoneNumber(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return false;
        }
        return Pattern.compile("^[0-9]*$").matcher(phone).matches()
                && ((phone.startsWith("69") && phone.length() == 10) ||
                (phone.startsWith("2") && phone.length() == 10)
                || (phone.length() == 12 && phone.startsWith("30")));
    }

}
