/*
 * actualValue holds each connector's keyword; NONE's is empty, for conditions and raw items.
 */
package gr.valdato.kmmsharedmodule.utils.base

enum class RealmQueryExtraOperation(val actualValue: String) {
    OR(actualValue = "OR"),
    AND(actualValue = "AND"),
    NOT(actualValue = "NOT"),
    NONE(actualValue = ""),
}
