/*
 * Marks the first radio button as selected by returning a copy of the given state; a null state
 * stays null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime

internal object KmmDeliveryTimeViewModelOnFirstRadioButtonClickedClosure1x1 : (KmmDeliveryTimeState?) -> KmmDeliveryTimeState? {
    override fun invoke(currentState: KmmDeliveryTimeState?) = currentState?.copy(isFirstRadioButtonSelected = true)
}
