package com.moengage.condition.evaluator.internal.model.datatype

internal class DoubleDataType(
    val value: Double
) {

    /**
     * This function checks if the value equals the expected value
     */
    fun isEqual(expected: Double): Boolean = this.value == expected

    /**
     * This function checks if the value is greater than the expected value
     */
    fun isGreaterThan(expected: Double): Boolean = this.value > expected

    /**
     * This function checks if the value is in between the lower and upper range value
     */
    fun isInBetween(lowerRange: Double, upperRange: Double): Boolean {
        // The lower bound is inclusive and the upper bound exclusive: with range 1.0 to 5.0, 1.0
        // matches and 5.0 does not. NaN never matches.
        return (isGreaterThan(lowerRange) && isLessThan(upperRange)) || isEqual(lowerRange)
    }

    /**
     * This function checks if the value is less than the expected value
     */
    fun isLessThan(expected: Double): Boolean = this.value < expected
}
