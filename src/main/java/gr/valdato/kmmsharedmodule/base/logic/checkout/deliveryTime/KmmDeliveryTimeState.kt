/*
 * Immutable state for the delivery-time screen: localized labels, two radio choices, the selected
 * day and timeslot indices, and the day and hour lists on display.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.deliveryTime

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

data class KmmDeliveryTimeState(
	val headerTitle: String = getStringRes(MR.strings.when_do_you_want_to_receive),
	val ctaTitle: String = getStringRes(MR.strings.confirmation),
	val isFirstSelectionAvailable: Boolean = true,
	val firstRadioText: String = "",
	val secondRadioText: String = "",
	val isFirstRadioButtonSelected: Boolean = false,
	val selectedDayIndex: Int = 0,
	val selectedTimeslotIndex: Int = 0,
	val displayedDayValues: ArrayList<String> = ArrayList(),
	val displayedHourValues: ArrayList<String> = ArrayList(),

	override var uuid: String = "",
) : BaseState() {
	/**
	 * Computed when the object is built, so a copy() that changes the radio selection recomputes
	 * it. The scheduled view shows when the first radio is not selected.
	 */
	val scheduledViewIsVisible: Boolean = !isFirstRadioButtonSelected
}
