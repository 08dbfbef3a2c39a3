package com.moengage.condition.evaluator.internal.model.datatype

internal class BoolDataType(
    private val value: Boolean
) {

    /**
     * This function checks if the value of the bool data types equals the expected value
     */
    fun isEqual(expected: Boolean): Boolean {
        // Plain equality with no conversion, so only an exact Boolean match returns true.
        return value == expected
    }
}
