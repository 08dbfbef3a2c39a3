/*
 * String helpers for optional newline or text padding, appending query strings, masking card
 * numbers, null-to-empty fallbacks, and replacing an encoded space using KmmDeepLinkManager.SPACE.
 */
package gr.valdato.kmmsharedmodule.utils

import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkManager

fun emptyString(): String = ""

internal fun String.addNewLine(start: Boolean = false, end: Boolean = false): String {
    var newString = this
    if (start) {
        newString = "\n$newString"
    }
    if (end) {
        newString += "\n"
    }
    return newString
}

internal fun String.addSpace(start: Boolean = false, end: Boolean = false) = addStringWithPosition(" ", start, end)

internal fun String.addStringWithPosition(value: String, start: Boolean = false, end: Boolean = false): String {
    var newString = this
    if (start) {
        newString = "$value$newString"
    }
    if (end) {
        newString += value
    }
    return newString
}

internal fun String.appendQueryParameters(parameters: Map<String, String>) : String {
    if (parameters.isEmpty()) {
        return this
    }

    // A trailing ? or & is stripped first, so "path?a=1&" gets "&" plus the new pairs while
    // "path?" gets "?"; keys and values are inserted without encoding.
    val uri = trimEnd('&', '?')
    val delimeter = if (uri.contains('?')) "&" else "?"
    return uri + delimeter +
            parameters.entries.joinToString("&") {
                "${it.key}=${it.value}"
            }
}

internal fun <T>T.getIf(function: (T) -> Boolean): T? {
    return if (!function(this)) null else this
}

internal fun String.getMaskedPan(): String{
    // Strings shorter than four characters appear whole after the mask.
    val pan = takeLast(4)
    return "**** $pan"
}

internal fun String?.getOrEmpty(): String{
    return this ?: ""
}

/**
 * The JVM name keeps this from clashing with the String? extension above, which compiles to the
 * same static signature.
 */
@JvmName("getOrEmptyOf")
internal fun getOrEmpty(value: String?): String = value ?: ""

internal fun String?.ifEmptyOrNull(function: () -> String): String {
    return if (isNullOrEmpty()) function() else this
}

internal fun String.replaceUrlEncodedSpace() : String {
    return replace(KmmDeepLinkManager.SPACE.first, KmmDeepLinkManager.SPACE.second)
}
