/*
 * String helpers that add a separator at either end, convert between null, empty and missing
 * values, strip a fixed set of punctuation, swap one substring using the pair held by the deep
 * link manager, and parse flat brace-wrapped text into a map.
 */
package gr.valdato.kmmsharedmodule.base.utils

import gr.valdato.kmmsharedmodule.base.logic.deepLinksManagement.KmmDeepLinkManager

const val EMPTY_STRING = ""

fun String.addSpace(start: Boolean = false, end: Boolean = false): String = this.addStringWithPosition(" ", start, end)

/**
 * Prepends when start is true and appends when end is true, so both true wraps the string and both
 * false returns it unchanged.
 */
fun String.addStringWithPosition(value: String, start: Boolean = false, end: Boolean = false): String {
    var stringValue = this
    if (start) {
        stringValue = value + stringValue
    }
    if (end) {
        stringValue += value
    }
    return stringValue
}

fun <T> T.getIf(function: (T) -> Boolean): T? {
    return if (function(this)) this else null
}

fun String?.getOrEmpty(): String = this ?: EMPTY_STRING

fun String.orNull() = takeUnless { this.isEmpty() }

fun String.removeSpecialChars(): String {
    var new = String()
    val chars = arrayOf('$', '<', '>', '#', '^', '[', ']', '{', '}', '?', '|', '/', '"', '~', '`', '=', ',')
    val charsAsList = arrayListOf(*chars)

    for (i in 0 until this.length) {
        if (!charsAsList.contains(this[i])) {
            new += this[i]
        }
    }
    return new.replace("\\", "")
}

fun String.replaceUrlEncodedSpace(): String = replace(
    KmmDeepLinkManager.SPACE.first,
    KmmDeepLinkManager.SPACE.second
)

/**
 * Splits entries on ", " and then each entry on ":" or "=", removing quotes; {"a":"1", b=2} gives
 * a to 1 and b to 2, while null, {} or an entry not splitting into exactly two parts adds nothing.
 */
fun String?.stringToHashMap(): HashMap<String, String> {
    val map = HashMap<String, String>()
    if (this != null) {
        this
            .trim()
            .removePrefix("{")
            .removeSuffix("}")
            .takeIf { it.isNotEmpty() }
            ?.split(", ")?.forEach {
                val elements = it.split(":")
                val elements2 = it.split("=")
                if (elements.size == 2 && !elements[0].contains("="))
                    map[elements[0].replace("\"", "")] = elements[1].replace("\"", "")
                else if (elements2.size == 2)
                    map[elements2[0].replace("\"", "")] = elements2[1].replace("\"", "")
            }
    }
    return map
}
