/*
 * Holds a shop's delivery and takeaway time slots as two mutable lists.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.models.ApiTimeSlot

data class ShopOrderTypeTimeslots(
    var deliverySlots: ArrayList<ApiTimeSlot> = arrayListOf(),
    var takeawaySlots: ArrayList<ApiTimeSlot> = arrayListOf()
)
