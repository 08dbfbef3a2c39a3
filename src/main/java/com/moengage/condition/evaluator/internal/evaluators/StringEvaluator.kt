/*
 * Decides whether a tracked string event attribute satisfies a campaign filter. The tracked text
 * is wrapped once in a StringDataType carrying the filter's caseSensitive flag, and each filter
 * string is passed through getCaseSensitiveValue with that same flag before a StringDataType
 * comparison runs. Single-value operators compare against one filter string. IN and the
 * *_IN_THE_FOLLOWING operators read the filter value as a JSON array and succeed on the first
 * element that matches. A missing flag or value, or an operator not handled here, decides the
 * result without any comparison.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.getCaseSensitiveValue
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.StringDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Class which is responsible for evaluating the string attributes in the filter.
 */
internal class StringEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_StringEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        val caseSensitive = campaignAttributeFilter.caseSensitive
        val filterValue = campaignAttributeFilter.value

        // With either field null, only EXISTS returns true. This check runs before EMPTY, so an
        // EMPTY filter without a value is false even when the tracked string is blank.
        if (caseSensitive == null || filterValue == null) {
            LoggerHandler.log { "$tag evaluate(): caseSensitive or value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // jsonPrimitive.content turns a numeric or boolean tracked primitive into its text, so 42
        // becomes "42". A tracked array or object makes jsonPrimitive throw.
        val trackedDataType = StringDataType(
            value = trackedEventAttributes.jsonPrimitive.content,
            caseSensitive = caseSensitive
        )

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                trackedDataType.isEqual(
                    value = getCaseSensitiveValue(
                        value = filterValue.jsonPrimitive.content,
                        caseSensitive = caseSensitive
                    )
                )
            }

            SupportedOperator.CONTAINS -> {
                trackedDataType.contains(
                    value = getCaseSensitiveValue(
                        value = filterValue.jsonPrimitive.content,
                        caseSensitive = caseSensitive
                    )
                )
            }

            SupportedOperator.CONTAINS_IN_THE_FOLLOWING -> {
                // One filter string for which contains holds is enough. The loop returns at that
                // element and skips the rest, and an empty array yields false.
                val valuesList = filterValue.jsonArray
                for (value in valuesList) {
                    if (trackedDataType.contains(
                            value = getCaseSensitiveValue(
                                value = value.jsonPrimitive.content,
                                caseSensitive = caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                false
            }

            SupportedOperator.STARTS_WITH -> {
                trackedDataType.startsWith(
                    value = getCaseSensitiveValue(
                        value = filterValue.jsonPrimitive.content,
                        caseSensitive = caseSensitive
                    )
                )
            }

            SupportedOperator.ENDS_WITH -> {
                trackedDataType.endsWith(
                    value = getCaseSensitiveValue(
                        value = filterValue.jsonPrimitive.content,
                        caseSensitive = caseSensitive
                    )
                )
            }

            SupportedOperator.STARTS_WITH_IN_THE_FOLLOWING -> {
                // This is the same first-match loop as above, using startsWith for each filter
                // string; an empty array yields false.
                val valuesList = filterValue.jsonArray
                for (value in valuesList) {
                    if (trackedDataType.startsWith(
                            value = getCaseSensitiveValue(
                                value = value.jsonPrimitive.content,
                                caseSensitive = caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                false
            }

            SupportedOperator.ENDS_WITH_IN_THE_FOLLOWING -> {
                // This is the same first-match loop, using endsWith for each filter string; an
                // empty array yields false.
                val valuesList = filterValue.jsonArray
                for (value in valuesList) {
                    if (trackedDataType.endsWith(
                            value = getCaseSensitiveValue(
                                value = value.jsonPrimitive.content,
                                caseSensitive = caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                false
            }

            SupportedOperator.EMPTY -> {
                // isBlank treats whitespace-only text as empty, so "  " matches. filterValue is
                // not consulted here beyond the earlier null check.
                trackedDataType.value.isBlank()
            }

            SupportedOperator.IN -> {
                // This is a membership test that returns true when the tracked text isEqual to any
                // filter string. An empty array yields false.
                val valuesList = filterValue.jsonArray
                for (value in valuesList) {
                    if (trackedDataType.isEqual(
                            value = getCaseSensitiveValue(
                                value = value.jsonPrimitive.content,
                                caseSensitive = caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                false
            }

            else -> {
                // Numeric operators such as LESS_THAN and BETWEEN, and EXISTS with a non-null
                // value, land here and give false.
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
