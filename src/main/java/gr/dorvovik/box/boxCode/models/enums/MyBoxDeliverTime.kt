/*
 * Two delivery choices whose constants hold a mutable time slot. getDeliveryString shows the
 * slot's range only for Scheduled with a slot set, and otherwise a soonest text.
 */
package gr.dorvovik.box.boxCode.models.enums

import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * timeSlot is a var on single enum constants, so a value set anywhere is seen app-wide.
 */
enum class MyBoxDeliverTime(var timeSlot: ApiTimeSlot?) {
    Soon(null),
    Scheduled(null);

    fun getDeliveryString(isInCheckout: Boolean): String {
        return if (this == Scheduled && timeSlot != null) {
            // If getRangeText returns null, the short soonest text is used even in checkout.
            timeSlot?.getRangeText(isInCheckout = isInCheckout) ?: run {
                getStringRes(MR.strings.soonest)
            }
        } else {
            if (isInCheckout) getStringRes(MR.strings.soonest_possible_option) else getStringRes(
                MR.strings.soonest
            )
        }
    }
}
