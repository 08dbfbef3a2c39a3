/*
 * Has a single method, so a Kotlin lambda can stand for it; either selection may arrive as null.
 */
package gr.dorvovik.box.boxCode.listeners

import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.dorvovik.box.boxCode.models.enums.MyBoxDeliverTime

/**
 * Receives the time slot and delivery time picked in a selection bottom sheet when OK is tapped.
 */
fun interface BottomSheetRecyclerSelectionListener {
    fun onOkClicked(selectedTimeSlot: ApiTimeSlot?, deliveryTime: MyBoxDeliverTime?)
}
