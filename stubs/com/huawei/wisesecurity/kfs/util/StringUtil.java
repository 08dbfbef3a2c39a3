// Stand-in for the HMS kfs security library (com.huawei.wisesecurity.kfs, not served): the message
// helpers the in-tree validators call.
package com.huawei.wisesecurity.kfs.util;

import com.huawei.wisesecurity.kfs.validation.constrains.NotEmpty;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @return the replacement when the value is null or empty, otherwise the value
     */
    public static String replaceIfEmpty(String value, String replacement) {
        return value == null || value.isEmpty() ? replacement : value;
    }

    /**
     * @return the annotation's message, or "<property> can't be empty" when it gives none
     */
    public static String replaceIfEmptyForNotEmpty(NotEmpty constraint, String property) {
        return replaceIfEmpty(constraint.message(), property + " can't be empty");
    }
}
