/*
 * Returns back-to-back half-hour slots as epoch-millisecond pairs, with no gaps between them, in
 * the device's time zone.
 */
package gr.dorvovik.box.boxCode.utils

import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import org.joda.time.DateTime

/**
 * Builds the time slots offered when an order is scheduled from the home screen: half-hour slots
 * from the next half hour until the end of the last of the scheduled order days (today counts as
 * the first day).
 */
object TimeSlotUtil {

    private const val SLOT_MINUTES = 30
    private const val DEFAULT_SCHEDULED_ORDER_DAYS = 3

    fun createScheduledOrderTimeSlots(scheduledOrderDays: Int?): ArrayList<ApiTimeSlot> {
        val days = scheduledOrderDays ?: DEFAULT_SCHEDULED_ORDER_DAYS
        val now = DateTime.now()
        // Example: at 10:17 the first slot starts 10:30. At 10:30 or 10:45 the minute becomes 0
        // and the hour is raised below, giving 11:00. At 23:45 that rolls over to 00:00 the next
        // day.
        var slotStart = now.withSecondOfMinute(0).withMillisOfSecond(0)
            .withMinuteOfHour(if (now.minuteOfHour < SLOT_MINUTES) SLOT_MINUTES else 0)
        if (now.minuteOfHour >= SLOT_MINUTES) {
            slotStart = slotStart.plusHours(1)
        }
        // With 3 days the last slot runs 23:30 to midnight on the day after tomorrow. Zero or
        // negative days, or a first slot already at the end, give an empty list.
        val end = now.withTimeAtStartOfDay().plusDays(days)
        val timeSlots = arrayListOf<ApiTimeSlot>()
        while (slotStart.isBefore(end)) {
            val slotEnd = slotStart.plusMinutes(SLOT_MINUTES)
            timeSlots.add(ApiTimeSlot().apply {
                timeSlotStart = slotStart.millis
                timeSlotEnd = slotEnd.millis
            })
            slotStart = slotEnd
        }
        return timeSlots
    }
}
