/*
 * Comparison operators whose actualValue text RealmQueryItem puts between the field name and its
 * placeholders.
 */
package gr.valdato.kmmsharedmodule.utils.base

enum class RealmQueryOperation(val actualValue:String)
{
    IN("IN"),
    EQUALS(actualValue = "=="),
    NOT_EQUALS("!="),
    LESS_THAN_OR_EQUAL("<="),
    GREATER_OR_EQUAL(">="),
    LESS_THAN("<"),
    GREATER_THAN(actualValue = ">"),
}
