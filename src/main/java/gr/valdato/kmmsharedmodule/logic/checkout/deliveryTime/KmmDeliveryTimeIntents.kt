/*
 * Actions the delivery-time screen passes on: radio clicks, day and hour index changes, saving,
 * closing.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime

interface KmmDeliveryTimeIntents {
	fun onFirstRadioButtonClicked()
	fun onSecondRadioButtonClicked()
	fun onUpdateDay(dayIndex: Int)
	fun onUpdateHour(index: Int)
	fun saveDeliveryType()
	fun sendCloseFirebaseEvent()
}
