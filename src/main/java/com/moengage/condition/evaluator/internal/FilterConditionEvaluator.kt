/*
 * Decides whether one campaign attribute filter matches the attributes of a tracked event.
 * evaluate looks up the filter's attribute by name in the event's JSON object. It hands the found
 * value to an evaluator chosen by the filter's dataType, then applies the filter's negate flag to
 * that evaluator's answer. Missing event data or a missing attribute ends the check before any
 * evaluator runs, and each of these two cases handles negate in its own way.
 */
package com.moengage.condition.evaluator.internal

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.evaluators.BoolEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DateEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleEvaluator
import com.moengage.condition.evaluator.internal.evaluators.Evaluator
import com.moengage.condition.evaluator.internal.evaluators.StringArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.StringEvaluator
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedDataType
import com.moengage.condition.evaluator.internal.model.SupportedOperator

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class FilterConditionEvaluator(private val campaignAttributeFilter: AttributeFilter) {

    private val tag = "ConditionEvaluator_FilterConditionEvaluator"

    /**
     * A new evaluator is built on each call, and the when has no else branch, so every
     * SupportedDataType constant needs a case here.
     */
    private fun getDataTypeEvaluator(dataType: SupportedDataType): Evaluator {
        return when (dataType) {
            SupportedDataType.STRING -> StringEvaluator()
            SupportedDataType.BOOL -> BoolEvaluator()
            SupportedDataType.DOUBLE -> DoubleEvaluator()
            SupportedDataType.ARRAY_STRING -> StringArrayEvaluator()
            SupportedDataType.ARRAY_DOUBLE -> DoubleArrayEvaluator()
            SupportedDataType.DATE -> DateEvaluator()
        }
    }

    fun evaluate(trackedEventAttributes: JsonObject?): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }
        // With no attributes at all the result is just negate, whatever the operator.
        if (trackedEventAttributes == null) {
            LoggerHandler.log {
                "$tag evaluate(): tracked attribute filter null with negate ${campaignAttributeFilter.negate}"
            }
            return campaignAttributeFilter.negate
        }

        val trackedAttributeValue: JsonElement =
            trackedEventAttributes[campaignAttributeFilter.name] ?: run {
                LoggerHandler.log { "$tag evaluate(): no value exist for ${campaignAttributeFilter.name}" }
                // A missing attribute passes only for a negated EXISTS filter, meaning "does not
                // exist". Negate is not used as an inversion here, so a negated EQUAL_TO filter
                // returns false.
                return campaignAttributeFilter.operator == SupportedOperator.EXISTS && campaignAttributeFilter.negate
            }

        // A null dataType counts as not satisfied, and a negated filter then turns this into true.
        val isFilterSatisfied: Boolean = campaignAttributeFilter.dataType?.let { dataType ->
            getDataTypeEvaluator(dataType).evaluate(campaignAttributeFilter, trackedAttributeValue)
        } ?: false

        LoggerHandler.log { "$tag evaluate(): isFilterSatisfied = $isFilterSatisfied, negate = ${campaignAttributeFilter.negate}" }
        return if (campaignAttributeFilter.negate) !isFilterSatisfied else isFilterSatisfied
    }
}
