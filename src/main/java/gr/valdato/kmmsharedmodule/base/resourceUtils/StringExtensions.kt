/*
 * Extension helpers for nullable strings: word counting, chained replacement, and format checks
 * done by regex or by KmmLocalizationManager's phone rules. Several treat null as empty: the word
 * count gives 0, replaceWith gives an empty string, and the email and password checks give false.
 */
package gr.valdato.kmmsharedmodule.base.resourceUtils

import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.orFalse

/**
 * Splits on single spaces, so "a  b" counts 3 and an empty string counts 1.
 */
fun String?.getWordsCount(): Int {
    return this?.split(" ")?.count() ?: 0
}

val afmRegex = Regex("^\\d{9}$")
val zipCodeRegex = Regex("^\\d{5}$")
val regexForSpecialCharsForInvoice = Regex("[\$<>#^\\[\\]{}?|\\\\~`=]")
private val emailAddressRegex = Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")


/**
 * Pairs apply in order to the running result: "ab" with ("a" to "b", "b" to "c") gives "cc".
 */
fun String?.replaceWith(vararg inputs: Pair<String, String>): String {
    var finalString = this
    for (input in inputs) {
        finalString = finalString?.replace(input.first, input.second)
    }
    return finalString.orEmpty()
}


fun String?.isEmailValid(): Boolean {
    return if (this.isNullOrEmpty()) {
        false
    } else {
        print("isEmailValid check");
        this.matches(emailAddressRegex)
    }
}

fun String?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

infix fun String?.orElse(value: String): String {
    return this ?: value
}

/**
 * The pattern is compiled on every call and must match the whole string.
 */
fun String?.isValid(regex: String): Boolean {
    return this?.matches(regex.toRegex()).orFalse()
}

fun String?.isValidGreekPhoneWithoutPrefixes(): Boolean {
    return KmmLocalizationManager.isValidHomePhone(this.orEmpty()) || KmmLocalizationManager.isGreekMobile(this.orEmpty(), false)
}

/**
 * A Greek home phone or a Greek mobile number (a country prefix is accepted).
 */
fun String?.isPhoneNumberValid(): Boolean {
    return KmmLocalizationManager.isValidHomePhone(this.orEmpty()) || KmmLocalizationManager.isGreekMobile(this.orEmpty(), true)
}

/**
 * Between 8 and 255 characters, as the account service accepts.
 */
fun String?.isValidPassword(): Boolean {
    return this != null && this.length in 8..255
}
