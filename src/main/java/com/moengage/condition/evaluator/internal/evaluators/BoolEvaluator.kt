/*
 * Checks one tracked boolean attribute against a filter and supports only EQUAL_TO and EXISTS, so
 * any other operator yields false. Negate is applied by the caller, not here.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.BoolDataType

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

internal class BoolEvaluator : Evaluator {

    private val tag = "ConditionEvaluator_BoolEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement,
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        // Without a filter value only EXISTS can pass, and EQUAL_TO with no value is false.
        val filterValue: JsonElement = campaignAttributeFilter.value ?: run {
            LoggerHandler.log { "$tag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        var result = false
        when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                // Both sides must be JSON booleans: a non-primitive element or non-boolean content
                // makes jsonPrimitive or boolean throw instead of returning false.
                val trackedValue = BoolDataType(trackedEventAttributes.jsonPrimitive.boolean)
                val filterDataTypeValue = filterValue.jsonPrimitive.boolean
                result = trackedValue.isEqual(filterDataTypeValue)
            }

            SupportedOperator.EXISTS -> result = true

            else -> LoggerHandler.log { "$tag evaluate(): operator not supported" }
        }
        return result
    }
}
