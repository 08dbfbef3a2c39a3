/*
 * Compares a tracked date attribute with the filter's date bounds. The tracked string is always
 * read as an ABSOLUTE date, while each filter bound is read through DateTimeDataType with the
 * filter's own valueType. TODAY, IN_THE_LAST and IN_THE_NEXT take the current moment from the
 * system clock in the device's default time zone. Their result therefore depends on when and where
 * the call runs.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DateTimeDataType

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

internal class DateEvaluator : Evaluator {

    private val tag = "ConditionEvaluator_DateEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        // valueType is checked first, so a filter without it fails even for EXISTS or TODAY, which
        // never use it.
        val valueType: DateValueType = campaignAttributeFilter.valueType ?: run {
            LoggerHandler.log { "$tag evaluate(): valueType can't be null for date type" }
            return false
        }

        val trackedAttributeValue = DateTimeDataType(
            isoDateString = trackedEventAttributes.jsonPrimitive.content,
            dateValueType = DateValueType.ABSOLUTE
        )


        // With no filter value, only two operators can pass: TODAY, which compares the tracked
        // date with the current local date-time through on, and EXISTS. Every other operator is
        // false.
        val filterValue: JsonElement = campaignAttributeFilter.value ?: run {
            return when (campaignAttributeFilter.operator) {
                SupportedOperator.TODAY -> {
                    trackedAttributeValue.on(
                        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                    )
                }

                SupportedOperator.EXISTS -> true

                else -> false
            }
        }

        val filterValueDateTime =
            DateTimeDataType(filterValue.jsonPrimitive.content, valueType).value

        var result = false
        when (campaignAttributeFilter.operator) {
            SupportedOperator.BEFORE -> {
                result = trackedAttributeValue.before(filterValueDateTime)
            }

            SupportedOperator.AFTER -> {
                result = trackedAttributeValue.after(filterValueDateTime)
            }

            SupportedOperator.ON -> {
                result = trackedAttributeValue.on(filterValueDateTime)
            }

            SupportedOperator.BETWEEN -> {
                // BETWEEN needs a second bound in value1, read with the same valueType. Without it
                // the filter fails here, before the caller applies negate.
                val filterValue2: JsonElement = campaignAttributeFilter.value1 ?: run {
                    LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                val filterValue2DateTime =
                    DateTimeDataType(filterValue2.jsonPrimitive.content, valueType).value

                result =
                    trackedAttributeValue.isBetween(filterValueDateTime, filterValue2DateTime)
            }

            // IN_THE_LAST uses the filter date as the start of the range and now as its end;
            // IN_THE_NEXT below swaps these, with now as the start.
            SupportedOperator.IN_THE_LAST -> {
                result = trackedAttributeValue.isBetween(
                    startDateTime = filterValueDateTime,
                    endDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                )
            }

            SupportedOperator.IN_THE_NEXT -> {
                result = trackedAttributeValue.isBetween(
                    startDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                    endDateTime = filterValueDateTime
                )
            }

            else -> LoggerHandler.log { "$tag evaluate(): operator not supported" }
        }
        return result
    }
}
