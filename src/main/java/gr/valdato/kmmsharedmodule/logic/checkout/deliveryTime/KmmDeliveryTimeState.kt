/*
 * State for a delivery-time picker that offers two radio options and, for the scheduled one, lists
 * of days and timeslots with selected indexes. It extends BaseState and supplies its uuid.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

data class KmmDeliveryTimeState(
    val headerTitle: String = getStringRes(MR.strings.when_do_you_want_to_receive),
    val ctaTitle: String = getStringRes(MR.strings.confirmation),
    val isFirstSelectionAvailable: Boolean = true,

    val firstRadioText: String = "",
    val secondRadioText: String = "",

    val isFirstRadioButtonSelected: Boolean = false,

    val selectedDayIndex: Int = 0,
    val selectedTimeslotIndex: Int = 0,

    val displayedDayValues: List<String> = arrayListOf(),
    val displayedHourValues: List<String> = arrayListOf(),
    override var uuid: String = ""
) : BaseState() {
    /**
     * Computed once in the constructor, so copy() with a new isFirstRadioButtonSelected recomputes
     * it; with the default false, the scheduled view is visible.
     */
    val scheduledViewIsVisible: Boolean = !isFirstRadioButtonSelected
}
