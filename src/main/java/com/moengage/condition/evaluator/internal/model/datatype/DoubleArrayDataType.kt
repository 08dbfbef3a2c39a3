package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

/**
 * Every check stops at the first element that decides the result, so later elements are never
 * evaluated.
 */
internal class DoubleArrayDataType(
    val value: List<DoubleDataType>
) {
    /**
     * This function checks if any or all of the values of the @see[DoubleDataType] equals the expected value
     */
    fun isEqual(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (it.isEqual(expected).not()) return false
                ArrayFilterType.ANY_OF -> if (it.isEqual(expected)) return true
            }
        }
        // The loop only exits early on a deciding element, so reaching here means ALL_OF held for
        // every element and ANY_OF found none; an empty list gives true for ALL_OF and false for
        // ANY_OF.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * This function checks if any or all of the values of the @see[DoubleDataType] is greater than the value
     */
    fun isGreaterThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (it.isGreaterThan(expected).not()) return false
                ArrayFilterType.ANY_OF -> if (it.isGreaterThan(expected)) return true
            }
        }
        // An empty list gives true for ALL_OF and false for ANY_OF.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * This function checks if any or all of the values of the @see[DoubleDataType] is in the range
     */
    fun isInBetween(
        lowerRange: Double,
        upperRange: Double,
        arrayFilterType: ArrayFilterType
    ): Boolean {
        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (it.isInBetween(lowerRange, upperRange).not()) return false
                ArrayFilterType.ANY_OF -> if (it.isInBetween(lowerRange, upperRange)) return true
            }
        }
        // An empty list gives true for ALL_OF and false for ANY_OF.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * This function checks if any or all of the values of the @see[DoubleDataType] is less than the value
     */
    fun isLessThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (it.isLessThan(expected).not()) return false
                ArrayFilterType.ANY_OF -> if (it.isLessThan(expected)) return true
            }
        }
        // An empty list gives true for ALL_OF and false for ANY_OF.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }
}
