/*
 * Holds the two filter-combining operators with lowercase string keys, without serialization
 * annotations.
 */
package com.moengage.condition.evaluator.internal.model

internal enum class SupportedFilterOperator(val value: String) {
    OR("or"),
    AND("and")
}
