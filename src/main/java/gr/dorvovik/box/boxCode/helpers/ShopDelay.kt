/*
 * Models a shop's delay state as one of four closed cases, each case except no delay carrying a
 * message.
 */
package gr.dorvovik.box.boxCode.helpers

sealed class ShopDelay {
    data object ShopWithOutDelay : ShopDelay()
    data class DelayWithTimeSlot(val message: String) : ShopDelay()
    data class DelayWithoutTimeslot(val message: String, val estimatedDelay: Int) : ShopDelay()
    data class TimeSlotNotFound(val message: String) : ShopDelay()
}
