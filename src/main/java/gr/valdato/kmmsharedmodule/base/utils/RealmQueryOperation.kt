/*
 * Comparison operators in query-language syntax; IN is paired with a brace list of placeholders.
 */
package gr.valdato.kmmsharedmodule.base.utils

enum class RealmQueryOperation(val actualValue: String) {
    IN("IN"),
    EQUALS("=="),
    NOT_EQUALS("!="),
    LESS_THAN_OR_EQUAL("<="),
    GREATER_OR_EQUAL(">="),
    LESS_THAN("<"),
    GREATER_THAN(">")
}
