/*
 * Pairs the start and end of one slot as Long values.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

data class ShopAvailabilityTimeSlot(
    val timeSlotStart: Long,
    val timeSlotEnd: Long
)
