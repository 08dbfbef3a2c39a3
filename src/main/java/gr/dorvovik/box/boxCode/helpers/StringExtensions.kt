/*
 * String helpers for parsing colours, URIs and dates with fallbacks, and for small text edits.
 * Most of them accept null receivers and turn bad input into a default rather than an exception.
 */
package gr.dorvovik.box.boxCode.helpers

import android.graphics.Color
import android.net.Uri
import androidx.core.content.ContextCompat
import com.valdato.radd.foundations.HexColor
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import java.util.Date
import org.joda.time.DateTime

/**
 * defaultColor is a colour resource id, resolved through the application context, not a colour
 * int.
 */
fun String?.parseColor(defaultColor: Int = R.color.whiteColor): Int {
    return try {
        if (this.isNullOrEmpty()) {
            ContextCompat.getColor(DSQApplication.getContext(), defaultColor)
        } else {
            // Malformed input such as "#GG0000" makes Color.parseColor throw, which lands in the
            // catch and returns the default.
            Color.parseColor(this.toString())
        }
    } catch (ex: Exception) {
        ContextCompat.getColor(DSQApplication.getContext(), defaultColor)
    }
}

fun String?.parseColorWithRAD(defaultHex: HexColor): Int {
    return try {
        if (this.isNullOrEmpty()) {
            defaultHex.getIntColor()
        } else {
            Color.parseColor(this)
        }
    } catch (ex: Exception) {
        defaultHex.getIntColor()
    }
}

/**
 * Only null or empty is filtered here; any other text goes straight to the HexColor constructor.
 */
fun String?.parseToRadHex(): HexColor? {
    return if (this.isNullOrEmpty()) null else HexColor(this)
}

fun String?.isNotNullOrEmpty(): Boolean {
    return !isNullOrEmpty()
}

// also called in function form, isNotNullOrEmpty(text)
@JvmName("isTextNotNullOrEmpty")
fun isNotNullOrEmpty(text: String?): Boolean = text.isNotNullOrEmpty()

fun String.addNewLine(start: Boolean = false, end: Boolean = false): String {
    val prefix = if (start) "\n" else ""
    val suffix = if (end) "\n" else ""
    // For example, "x".addNewLine(end = true) gives "x\n".
    return "$prefix$this$suffix"
}

fun String.addSpace(start: Boolean = false, end: Boolean = false): String {
    val prefix = if (start) " " else ""
    val suffix = if (end) " " else ""
    return "$prefix$this$suffix"
}

fun String.removeLineChanges(replaceNewLineWithSpace: Boolean = true): String {
    return replace("\n", if (replaceNewLineWithSpace) " " else "")
}

/**
 * This, getOrEmpty(value) and orEmptyString all return the same result.
 */
fun String?.getOrEmpty(): String {
    return this ?: ""
}

@JvmName("getOrEmptyOf")
fun getOrEmpty(value: String?): String = value ?: ""

fun String?.orEmptyString(): String = this ?: ""

// the text itself, or the default when it is null or empty
inline fun String?.orIfNullOrEmpty(defaultValue: () -> String): String =
    if (this.isNullOrEmpty()) defaultValue() else this

fun String?.toUriOrNull(): Uri? {
    val parseable = this.getOrEmpty()
    // The blank check also covers empty, so "   " returns null without parsing.
    if (parseable.isEmpty() || parseable.isBlank()) return null
    return try {
        Uri.parse(parseable)
    } catch (ex: Exception) {
        null
    }
}

fun String.removeSpacesAndLineChanges(): String {
    val forbiddenChars = arrayListOf(' ')
    var newText = ""
    // Only plain spaces are dropped in this loop; tabs stay, and newlines are removed afterwards,
    // so "a b\nc" becomes "abc".
    for (i in this.indices) {
        if (!forbiddenChars.contains(this[i])) {
            newText += this[i]
        }
    }
    return newText.replace("\n", "")
}

fun String.formatFloatNumber(): String {
    // Every dot is replaced, so "1.234.5" becomes "1,234,5".
    return this.replace(".", ",")
}

fun String.toLowercase(index: Int): String {
    // An out-of-range index lowercases the whole string, so "ABC".toLowercase(5) is "abc", while
    // "ABC".toLowercase(1) is "AbC".
    if (index < 0 || index >= this.length) return this.lowercase()
    val chars = this.toCharArray()
    chars[index] = chars[index].lowercaseChar()
    return String(chars)
}

fun String.addToEnd(text: String): String {
    return this.plus(text)
}

fun String.toDate(): Date? {
    return try {
        // Joda's DateTime(Object) parses ISO-8601 text; anything it rejects throws and yields
        // null.
        return DateTime(this).toDate()
    } catch (ex: Exception) {
        null
    }
}

fun String.toDateSafe(): Date {
    // Unparseable text falls back to the current moment.
    return this.toDate() ?: DateTime.now().toDate()
}

fun String.isValidMobilePhoneNumber(): Boolean {
    return KmmLocalizationManager.isGreekMobile(this, true)
}
