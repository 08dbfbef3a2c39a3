/*
 * Lists the two array match modes that an attribute filter's array_filter_type JSON field can
 * name, decoded by kotlinx.serialization.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ArrayFilterType {
    @SerialName("any_of")
    ANY_OF,

    @SerialName("all_of")
    ALL_OF
}
