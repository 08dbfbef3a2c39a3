/*
 * Decides whether a tracked event's attributes satisfy a campaign's JSON filter condition. The
 * public evaluate walks the condition's filters array. Plain entries are decoded as
 * AttributeFilter and checked by FilterConditionEvaluator. Nested groups that carry their own
 * filter_operator go through evaluateFilters, which calls evaluate again. Results are combined
 * under the outer AND or OR operator with short-circuiting, and any thrown error makes the answer
 * false.
 */
package com.moengage.condition.evaluator

import com.moengage.condition.evaluator.internal.FilterConditionEvaluator
import com.moengage.condition.evaluator.internal.decodeJsonElement
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedFilterOperator
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ConditionEvaluator {

    private val tag = "ConditionEvaluator_ConditionEvaluator"

    /**
     * With data_type present, the attribute named by name is taken from the event, and each of its
     * entries is evaluated as a separate attribute object; the group passes if any entry passes
     * and fails if the name is missing or absent from the event. Without data_type, the group is
     * checked against the whole attribute object.
     */
    private fun evaluateFilters(
        campaignFilter: JsonObject,
        trackedEventAttribute: JsonObject
    ): Boolean {
        LoggerHandler.log {
            "$tag evaluateFilters(): campaignFilter = $campaignFilter, trackedEventAttribute = $trackedEventAttribute"
        }

        if (campaignFilter.containsKey("data_type")) {
            val dataType = campaignFilter["data_type"]?.jsonPrimitive?.content
            val attributeNameToCheck = campaignFilter["name"]?.jsonPrimitive?.content
            val attributeToSearch = if (
                attributeNameToCheck != null && trackedEventAttribute.containsKey(
                    attributeNameToCheck
                )
            ) {
                // An object-typed attribute is wrapped as a one-element array so that the loop
                // below handles it like an array.
                if (dataType == "object") {
                    val attributeObject = trackedEventAttribute[attributeNameToCheck]?.jsonObject
                    if (attributeObject != null) JsonArray(listOf(attributeObject)) else JsonArray(emptyList())
                } else {
                    // Any other data type must hold a JSON array; a non-array value makes
                    // jsonArray throw, and evaluate turns that into false.
                    val arr = trackedEventAttribute[attributeNameToCheck]
                    if (arr != null) arr.jsonArray else JsonArray(emptyList())
                }
            } else {
                JsonArray(emptyList())
            }

            // Each element must be a JSON object, and the first match ends the search.
            for (attribute in JsonArray(attributeToSearch.toList())) {
                if (evaluate(campaignFilter, attribute.jsonObject)) {
                    LoggerHandler.log { "$tag evaluateFilters(): success" }
                    return true
                }
            }

            LoggerHandler.log { "$tag evaluateFilters(): failed, no matching attribute" }
            return false
        }

        return evaluate(campaignFilter, trackedEventAttribute)
    }

    /**
     * This function validates whether the given condition is satisfied by the event.
     */
    fun evaluate(
        campaignFilterCondition: JsonObject,
        trackedEventAttributes: JsonObject
    ): Boolean {
        LoggerHandler.log {
            "$tag evaluate(): campaignFilterCondition = $campaignFilterCondition, trackedEventAttributes = $trackedEventAttributes"
        }
        try {
            // A condition without a filters key passes outright, and an empty filters array passes
            // through the size check below.
            val filters = campaignFilterCondition["filters"]?.jsonArray
            if (filters != null) {
                var result = false
                for (campaignFilter in filters) {
                    result = if (campaignFilter.jsonObject.containsKey("filter_operator")) {
                        evaluateFilters(campaignFilter.jsonObject, trackedEventAttributes)
                    } else {
                        val filter =
                            decodeJsonElement(AttributeFilter.serializer(), campaignFilter.jsonObject)
                        val evaluator = FilterConditionEvaluator(filter)
                        evaluator.evaluate(trackedEventAttributes)
                    }
                    // The operator is read from the outer condition: OR returns on the first true
                    // result and AND on the first false one, so later filters are skipped; for AND
                    // over [true, false, true], evaluation stops at the second filter.
                    val operation =
                        campaignFilterCondition["filter_operator"]?.jsonPrimitive?.content
                    if (operation == SupportedFilterOperator.OR.value && result) {
                        LoggerHandler.log { "$tag evaluate(): success for OR condition" }
                        return true
                    } else if (operation == SupportedFilterOperator.AND.value && !result) {
                        LoggerHandler.log { "$tag evaluate(): Failure for AND condition" }
                        return false
                    }
                }
                LoggerHandler.log {
                    "$tag evaluate(): evaluation success? ${filters.size == 0 || result}"
                }
                // No short-circuit fired, so the outcome is the last filter's result, including
                // under an operator other than AND or OR.
                return filters.size == 0 || result
            } else {
                LoggerHandler.log { "$tag evaluate(): no campaign filter available" }
                return true
            }
        } catch (t: Throwable) {
            LoggerHandler.log(LogLevel.ERROR, t) {
                "$tag evaluate(): "
            }
        }
        return false
    }
}
