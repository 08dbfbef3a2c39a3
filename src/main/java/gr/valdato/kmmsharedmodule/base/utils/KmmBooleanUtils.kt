/*
 * Give a nullable Boolean a default of false or true.
 */
package gr.valdato.kmmsharedmodule.base.utils

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

fun Boolean?.orTrue(): Boolean {
    return this ?: true
}
