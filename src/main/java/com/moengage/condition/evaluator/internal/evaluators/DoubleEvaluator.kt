/*
 * Decides whether a tracked numeric event attribute satisfies a campaign attribute filter. It
 * reads both sides as doubles and compares them through DoubleDataType according to the filter's
 * operator. A missing filter value decides the result before the tracked attribute is read, and an
 * unrecognized operator is logged and yields false.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DoubleDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Class which is responsible for evaluating the double attribute filter.
 */
internal class DoubleEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_DoubleEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        val filterValue = campaignAttributeFilter.value
        // EXISTS is answered only here: with no filter value the result is true for EXISTS and
        // false for every other operator. A filter that has a value and the EXISTS operator falls
        // to the else branch below.
        if (filterValue == null) {
            LoggerHandler.log { "$tag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // This is read only after the null check, so a null filter never parses the tracked
        // attribute. kotlinx jsonPrimitive throws for an array or object, and double throws for
        // non-numeric content.
        val trackedDataType = DoubleDataType(trackedEventAttributes.jsonPrimitive.double)

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                trackedDataType.isEqual(filterValue.jsonPrimitive.double)
            }

            SupportedOperator.LESS_THAN -> {
                trackedDataType.isLessThan(filterValue.jsonPrimitive.double)
            }

            SupportedOperator.GREATER_THAN -> {
                trackedDataType.isGreaterThan(filterValue.jsonPrimitive.double)
            }

            SupportedOperator.BETWEEN -> {
                // BETWEEN needs both bounds. value is passed first and value1 second to
                // isInBetween, and a missing value1 gives false.
                val filterValue2 = campaignAttributeFilter.value1
                if (filterValue2 == null) {
                    LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                trackedDataType.isInBetween(
                    filterValue.jsonPrimitive.double,
                    filterValue2.jsonPrimitive.double
                )
            }

            SupportedOperator.IN -> {
                // Here the filter value must be a JSON array, and the first element whose double
                // equals the tracked value exactly ends the loop with true. For example, tracked
                // 5.0 with [1, 5] is true at the second element. An empty array gives false.
                val valuesList = filterValue.jsonArray
                for (value in valuesList) {
                    if (value.jsonPrimitive.double == trackedDataType.value.toDouble()) {
                        return true
                    }
                }
                false
            }

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
