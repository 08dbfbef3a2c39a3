/*
 * checkEquality compares field by field instead of overriding equals, so the fields inherited from
 * BaseResponse are never compared. Two nulls in the same field count as equal. The time slot
 * comparison uses ShopAvailabilityTimeSlot's own equals, which is reference identity unless that
 * type defines one.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

/**
 * A shop's delivery availability: the expected delay in minutes, a message for the user and,
 * when the shop cannot deliver now, its first available time slot.
 */
class GetShopAvailabilityResponse : BaseResponse() {
    var estimatedDelay: Int? = null
    var message: String? = null
    var firstAvailableTimeslot: ShopAvailabilityTimeSlot? = null

    /**
     * True when the other response carries the same delay, message and first time slot.
     */
    fun checkEquality(other: GetShopAvailabilityResponse?): Boolean =
        other != null && estimatedDelay == other.estimatedDelay && message == other.message && firstAvailableTimeslot == other.firstAvailableTimeslot
}

