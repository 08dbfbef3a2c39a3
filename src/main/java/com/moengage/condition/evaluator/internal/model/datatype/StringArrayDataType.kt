package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

internal class StringArrayDataType(
    private val values: List<StringDataType>
) {
    /**
     * Returns the same list passed to the constructor.
     */
    val value: List<StringDataType>
        get() = values

    /**
     * This function runs through all the values of the list and checks if any or all the values contains the expected value
     * @returns true if any or all of the values of the list contains the expected value
     */
    fun contains(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        // The loop returns at the first element that decides the result, so the remaining elements
        // are skipped.
        for (item in value) {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (item.contains(expectedValues).not()) return false
                ArrayFilterType.ANY_OF -> if (item.contains(expectedValues)) return true
            }
        }
        // Reaching here means no element decided the result early; an empty list gives true for
        // ALL_OF and false for ANY_OF.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * This function runs through all the values of the list and checks if any or all the values end with the expected value
     * @returns true if any or all of the values of the list ends with the expected value
     */
    fun endsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        for (item in value) {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (item.endsWith(expectedValues).not()) return false
                ArrayFilterType.ANY_OF -> if (item.endsWith(expectedValues)) return true
            }
        }
        // An empty list gives true for ALL_OF and false for ANY_OF.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * This function runs through all the values of the list and checks if any or all the values are equal to the expected value
     * @returns true if any or all of the values of the list are equal to the expected value
     */
    fun isEqual(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        for (item in value) {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (item.isEqual(expectedValues).not()) return false
                ArrayFilterType.ANY_OF -> if (item.isEqual(expectedValues)) return true
            }
        }
        // An empty list gives true for ALL_OF and false for ANY_OF.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * This function runs through all the values of the list and checks if any or all the values starts with the expected value
     * @returns true if any or all of the values of the list starts with the expected value
     */
    fun startsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        for (item in value) {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (item.startsWith(expectedValues).not()) return false
                ArrayFilterType.ANY_OF -> if (item.startsWith(expectedValues)) return true
            }
        }
        // An empty list gives true for ALL_OF and false for ANY_OF.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

}
