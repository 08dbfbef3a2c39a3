/*
 * Decides whether a tracked event attribute holding a JSON array of strings satisfies a campaign
 * filter. Each tracked element is wrapped in a StringDataType with the filter's caseSensitive
 * flag, and the list is wrapped in StringArrayDataType. The operator then picks a comparison that
 * also takes an ArrayFilterType choosing whether any or all elements must match. Filter text is
 * passed through getCaseSensitiveValue with the same flag before comparing. A missing filter value
 * or case flag, an empty tracked array, or an unsupported operator ends evaluation early.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.getCaseSensitiveValue
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.StringArrayDataType
import com.moengage.condition.evaluator.internal.model.datatype.StringDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Class which is responsible for evaluating the array of string attributes in the filter.
 */
internal class StringArrayEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_StringArrayEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        val filterValue = campaignAttributeFilter.value
        val caseSensitive = campaignAttributeFilter.caseSensitive

        // Both value and caseSensitive are needed by every comparison below. When either is null,
        // only EXISTS yields true.
        if (filterValue == null || caseSensitive == null) {
            LoggerHandler.log { "$tag evaluate(): filter value or caseSensitive or arrayFilterType is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }
        // If negate is true or arrayFilterType is null then the default type ANY_OF is used
        var arrayAttributeFilterType = campaignAttributeFilter.arrayFilterType
        // The negate flag overrides any configured type, so a negated filter is always evaluated
        // as ANY_OF here.
        if (campaignAttributeFilter.negate || arrayAttributeFilterType == null) {
            arrayAttributeFilterType = ArrayFilterType.ANY_OF
        }
        // jsonArray throws if the tracked attribute is not a JSON array. Each element must be a
        // primitive, and its content is used as text, so a number 5 becomes "5".
        val trackedValue = trackedEventAttributes.jsonArray
        val stringList = trackedValue.mapTo(mutableListOf()) {
            StringDataType(
                value = it.jsonPrimitive.content,
                caseSensitive = caseSensitive
            )
        }

        val arrayOfDataType = StringArrayDataType(value = stringList)

        // An empty tracked array fails before the operator is looked at, whatever the operator is.
        if (arrayOfDataType.value.isEmpty()) {
            LoggerHandler.log { "$tag evaluate(): tracked value is empty" }
            return false
        }

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                // arrayAttributeFilterType cannot be null at this point because it was defaulted
                // to ANY_OF above, which is what keeps these !! assertions from throwing.
                arrayOfDataType.isEqual(
                    value = getCaseSensitiveValue(
                        value = filterValue.jsonPrimitive.content,
                        caseSensitive = caseSensitive
                    ),
                    arrayFilterType = arrayAttributeFilterType!!
                )
            }

            SupportedOperator.CONTAINS -> {
                arrayOfDataType.contains(
                    value = getCaseSensitiveValue(
                        value = filterValue.jsonPrimitive.content,
                        caseSensitive = caseSensitive
                    ),
                    arrayFilterType = arrayAttributeFilterType!!
                )
            }

            SupportedOperator.STARTS_WITH -> {
                arrayOfDataType.startsWith(
                    value = getCaseSensitiveValue(
                        value = filterValue.jsonPrimitive.content,
                        caseSensitive = caseSensitive
                    ),
                    arrayFilterType = arrayAttributeFilterType!!
                )
            }

            SupportedOperator.ENDS_WITH -> {
                arrayOfDataType.endsWith(
                    value = getCaseSensitiveValue(
                        value = filterValue.jsonPrimitive.content,
                        caseSensitive = caseSensitive
                    ),
                    arrayFilterType = arrayAttributeFilterType!!
                )
            }

            SupportedOperator.IN -> {
                // Filter values are read as a JSON array, and each element is prepared with
                // getCaseSensitiveValue so it can be compared with the stored text of the tracked
                // StringDataType elements.
                val valuesList = filterValue.jsonArray.mapTo(mutableListOf()) {
                    getCaseSensitiveValue(
                        value = it.jsonPrimitive.content,
                        caseSensitive = caseSensitive
                    )
                }
                // ANY_OF returns true at the first tracked element found in the filter list, and
                // ALL_OF returns false at the first one missing. For example, tracked ["a","b"]
                // with filter ["a"] gives true for ANY_OF and false for ALL_OF.
                for (value in arrayOfDataType.value) {
                    if (valuesList.contains(value.value)) {
                        if (arrayAttributeFilterType == ArrayFilterType.ANY_OF) {
                            return true
                        }
                    } else {
                        if (arrayAttributeFilterType == ArrayFilterType.ALL_OF) {
                            return false
                        }
                    }
                }
                // Reaching here means no early exit happened. ALL_OF had every element listed and
                // so passes, while ANY_OF found none and fails; any other type also yields false.
                arrayAttributeFilterType == ArrayFilterType.ALL_OF
            }

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                return false
            }
        }
    }
}
