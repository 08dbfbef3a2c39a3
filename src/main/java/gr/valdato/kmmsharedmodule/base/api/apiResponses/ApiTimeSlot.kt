/*
 * Time slot with Long bounds, an order count and an availability flag.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Omitted fields decode to their defaults, so isAvailable is true unless given.
 */
@Serializable
data class ApiTimeSlot(
    var timeSlotStart: Long = 0,
    var timeSlotEnd: Long = 0,
    var countOrders: Int = 0,
    var originalAA: String = "",
    var isAvailable: Boolean = true
)
