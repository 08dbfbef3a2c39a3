/*
 * Checks a tracked JSON array of numbers against a numeric filter. arrayFilterType decides whether
 * any element or all elements must meet the operator. EQUAL_TO, LESS_THAN, GREATER_THAN and
 * BETWEEN are passed to DoubleArrayDataType, while IN walks the elements itself. Operators not
 * listed yield false.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DoubleArrayDataType
import com.moengage.condition.evaluator.internal.model.datatype.DoubleDataType

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class DoubleArrayEvaluator : Evaluator {

    private val tag = "ConditionEvaluator_DoubleArrayEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement,
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        // A null filter value lets only EXISTS pass, and this is checked before the tracked array
        // is read.
        val filterValue: JsonElement = campaignAttributeFilter.value ?: run {
            LoggerHandler.log { "$tag evaluate(): filter value or arrayFilterType is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // jsonArray throws if the tracked value is not an array, and double throws on any element
        // whose content is not a number.
        val trackedAttributeValue = DoubleArrayDataType(
            trackedEventAttributes.jsonArray.map {
                DoubleDataType(it.jsonPrimitive.double)
            }
        )
        // An empty array fails every operator, including EXISTS, and for a negated filter the
        // caller then turns this false into true.
        if (trackedAttributeValue.value.isEmpty()) {
            LoggerHandler.log { "$tag evaluate(): tracked value is empty" }
            return false
        }

        // Negated filters are always evaluated as ANY_OF
        val arrayFilterType = if(!campaignAttributeFilter.negate) campaignAttributeFilter.arrayFilterType ?: ArrayFilterType.ANY_OF else ArrayFilterType.ANY_OF

        // Example: a negated filter "EQUAL_TO 5, ALL_OF" is evaluated as ANY_OF. For [5.0, 7.0] it
        // gives true, and the caller's inversion makes it false, so the filter means no element
        // may equal 5.
        var result = false
        when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                val filterDataTypeValue = filterValue.jsonPrimitive.double
                result = trackedAttributeValue.isEqual(
                    filterValue = filterDataTypeValue,
                    arrayFilterType = arrayFilterType
                )
            }

            SupportedOperator.LESS_THAN -> {
                result = trackedAttributeValue.isLessThan(
                    filterValue = filterValue.jsonPrimitive.double,
                    arrayFilterType = arrayFilterType
                )
            }

            SupportedOperator.GREATER_THAN -> {
                result = trackedAttributeValue.isGreaterThan(
                    filterValue = filterValue.jsonPrimitive.double,
                    arrayFilterType = arrayFilterType
                )
            }

            // value is passed as the first bound and value1 as the second, and a missing value1
            // fails the filter.
            SupportedOperator.BETWEEN -> {
                val filterValue2: JsonElement = campaignAttributeFilter.value1 ?: run {
                    LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                val filterDataTypeValue = filterValue.jsonPrimitive.double
                val filterDataTypeValue2 = filterValue2.jsonPrimitive.double
                result = trackedAttributeValue.isInBetween(
                    filterDataTypeValue,
                    filterDataTypeValue2,
                    arrayFilterType
                )
            }

            SupportedOperator.IN -> {
                val trackedAttributeValues =
                    filterValue.jsonArray.map { it.jsonPrimitive.double }

                // Each tracked element is looked up in the filter's list by exact Double equality.
                // With tracked [1.0, 2.0] and filter [2.0], ANY_OF skips 1.0 and returns true at
                // 2.0, while ALL_OF returns false at 1.0.
                trackedAttributeValue.value.forEach {
                    val isInList = trackedAttributeValues.contains(it.value)
                    if (isInList && arrayFilterType == ArrayFilterType.ANY_OF) return true
                    if (!isInList && arrayFilterType == ArrayFilterType.ALL_OF) return false
                }

                // Reaching here means ANY_OF found no match, giving false, or ALL_OF matched every
                // element, giving true.
                return arrayFilterType == ArrayFilterType.ALL_OF
            }

            else -> LoggerHandler.log { "$tag evaluate(): operator not supported" }
        }
        return result
    }
}
