package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

/**
 * A delivery or takeaway time slot of a shop: start and end (timestamps in milliseconds), how many orders it
 * already holds, its id at the shop (originalAA) and whether it can still be chosen.
 */
@Serializable
data class KmmTimeSlot(
    val timeSlotStart: Long = 0L,
    val timeSlotEnd: Long = 0L,
    val countOrders: Int = 0,
    val originalAA: String = "",
    val isAvailable: Boolean = true
)
