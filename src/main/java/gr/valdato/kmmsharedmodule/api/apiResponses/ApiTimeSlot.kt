/*
 * Describes one time slot: a start and end as Long values, an order count, originalAA and an
 * availability flag. Fields missing from serialized input become 0, empty or true. equals and
 * hashCode cover the same five fields, so equal slots give equal hashes.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class ApiTimeSlot(
    val timeSlotStart: Long = 0,
    val timeSlotEnd: Long = 0,
    val countOrders: Int = 0,
    val originalAA: String = "",
    val isAvailable: Boolean = true

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiTimeSlot) return false

        if (timeSlotStart != other.timeSlotStart) return false
        if (timeSlotEnd != other.timeSlotEnd) return false
        if (countOrders != other.countOrders) return false
        if (originalAA != other.originalAA) return false
        if (isAvailable != other.isAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field folds in as 31 * result + hash, so the field order changes the value. A field
        // added to equals must be added here as well.
        var result = timeSlotStart.hashCode()
        result = 31 * result + timeSlotEnd.hashCode()
        result = 31 * result + countOrders.hashCode()
        result = 31 * result + originalAA.hashCode()
        result = 31 * result + isAvailable.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiTimeSlot(timeSlotStart=$timeSlotStart, timeSlotEnd=$timeSlotEnd, countOrders=$countOrders, originalAA=$originalAA, isAvailable=$isAvailable)"
    }
}
