/*
 * Converts between Boolean values and the "Y"/"N" or "true"/"false" string forms, treating null or
 * unrecognised input as false.
 */
package gr.dorvovik.id.sdk.core.util;

public class BooleanUtils {

    /**
     * Null maps to an empty string rather than "N".
     */
    public static String BooleanToYorN(Boolean value) {
        if (value == null) {
            return "";
        } else if (value) {
            return "Y";
        }
        return "N";
    }

    /**
     * Matching is exact and case-sensitive: "TRUE" or "True" return false, as does any empty
     * input.
     */
    public static boolean getBooleanFromFullString(String str) {
        if (!StringUtils.isNotEmpty(str))
            return false;
        if (str.equals("true"))
            return true;
        if (str.equals("false")) {
            return false;
        }
        new StringBuilder().append("Boolean string is \"").append(str).append("\"");
        return false;
    }

    public static boolean getBooleanYorNNonNull(String str) {
        if (!StringUtils.isNotEmpty(str))
            return false;
        if (str.equals("Y"))
            return true;
        if (str.equals("N")) {
            return false;
        }
        new StringBuilder().append("Boolean string is \"").append(str).append("\"");
        return false;
    }

    public static boolean isFalse(Boolean bool) {
        return !isTrue(bool);
    }

    /**
     * Unlike isFalse, which counts null as false, this returns false for null and true only for a
     * real FALSE.
     */
    public static boolean isFalseWithNullCheck(Boolean bool) {
        return bool != null && !isTrue(bool);
    }

    public static boolean isTrue(Boolean bool) {
        return bool != null && bool;
    }
}
