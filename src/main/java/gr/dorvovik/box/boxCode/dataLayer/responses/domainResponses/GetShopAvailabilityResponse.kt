package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

/**
 * A shop's delivery availability: the expected delay in minutes, a message for the user and,
 * when the shop cannot deliver now, its first available time slot.
 */
class GetShopAvailabilityResponse {
    var estimatedDelay: Int? = null
    var message: String? = null
    var firstAvailableTimeslot: ShopAvailabilityTimeSlot? = null
}
