package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.getCaseSensitiveValue

internal class StringDataType(
    private val value: String,
    private val isCaseSensitive: Boolean
) {
    /**
     * Returns the @see[value] adjusted according to @see[isCaseSensitive].
     */
    fun getValue(): String {
        // Only the stored value is adjusted here; the expected strings in the checks below are
        // compared as given, so callers must adjust them the same way.
        return getCaseSensitiveValue(
            value,
            isCaseSensitive
        )
    }

    /**
     * This function checks if the value contains the expected value
     */
    fun contains(expected: String): Boolean {
        // An empty expected string always matches, as does the same for startsWith and endsWith.
        return getValue().contains(expected)
    }

    /**
     * This function checks if the value ends with the expected value
     */
    fun endsWith(expected: String): Boolean {
        return getValue().endsWith(expected)
    }

    /**
     * This function checks if the value equals the expected value
     */
    fun isEqual(expected: String): Boolean {
        return getValue() == expected
    }

    /**
     * This function checks if the value starts with the expected value
     */
    fun startsWith(expected: String): Boolean {
        return getValue().startsWith(expected)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringDataType) return false

        // Equality uses the raw stored value, not the adjusted one, so two values that differ only
        // in case are unequal even when case-insensitive.
        if (value != other.value) return false
        if (isCaseSensitive != other.isCaseSensitive) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // Uses the same two fields as equals, so equal objects always have equal hash codes.
        result = 31 * result + isCaseSensitive.hashCode()
        return result
    }

    override fun toString(): String {
        return "StringDataType(value=$value, isCaseSensitive=$isCaseSensitive)"
    }
}
