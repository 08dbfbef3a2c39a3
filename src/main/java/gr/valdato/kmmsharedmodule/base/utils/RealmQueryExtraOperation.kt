/*
 * Connector keywords placed before a fragment; NONE adds an empty prefix.
 */
package gr.valdato.kmmsharedmodule.base.utils

enum class RealmQueryExtraOperation(val actualValue: String) {
    OR("OR"),
    AND("AND"),
    NOT("NOT"),
    NONE("")
}
