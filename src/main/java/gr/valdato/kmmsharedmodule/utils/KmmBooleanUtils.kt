/*
 * Turns a nullable Boolean into a plain one, treating null as false or as true.
 */
package gr.valdato.kmmsharedmodule.utils

internal fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

internal fun Boolean?.orTrue(): Boolean {
    return this ?: true
}
