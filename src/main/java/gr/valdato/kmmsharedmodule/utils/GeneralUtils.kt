/*
 * Returns the receiver when returnIf is true and null otherwise.
 */
package gr.valdato.kmmsharedmodule.utils

internal fun <T> T.getOrNull(returnIf: Boolean): T? {
    return if (!returnIf) null else this
}
