/*
 * Holds an optional start and end time of day, as hour and minute, read with
 * kotlinx.serialization, where any field missing from input stays null. Equality, hashing and text
 * form are written by hand over all four values, so two instances with equal fields compare and
 * hash alike.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class ApiTimeRangeResponse constructor(
    val startHour: Int? = null,
    val endHour: Int? = null,
    val startMinute: Int? = null,
    val endMinute: Int? = null,
    ) {

      override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ApiTimeRangeResponse) return false

          if (startHour != other.startHour) return false
          if (endHour != other.endHour) return false
          if (startMinute != other.startMinute) return false
          if (endMinute != other.endMinute) return false

          return true
      }

      override fun hashCode(): Int {
          // A null field adds 0, and each step multiplies by 31. With only startHour = 1 set, the
          // result is 1, then 31, then 961, then 29791.
          var result = startHour?.hashCode() ?: 0
          result = 31 * result + (endHour?.hashCode() ?: 0)
          result = 31 * result + (startMinute?.hashCode() ?: 0)
          result = 31 * result + (endMinute?.hashCode() ?: 0)
          return result
      }

      override fun toString(): String {
          return "ApiTimeRangeResponse(startHour=$startHour, endHour=$endHour, startMinute=$startMinute, endMinute=$endMinute)"
      }
}
