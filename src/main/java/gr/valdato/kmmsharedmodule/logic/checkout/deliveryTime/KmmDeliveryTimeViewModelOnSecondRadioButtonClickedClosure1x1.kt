/*
 * Marks the first radio button as not selected by copying the given state; a null state yields
 * null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime

internal object KmmDeliveryTimeViewModelOnSecondRadioButtonClickedClosure1x1 : (KmmDeliveryTimeState?) -> KmmDeliveryTimeState? {
    override fun invoke(currentState: KmmDeliveryTimeState?) = currentState?.copy(isFirstRadioButtonSelected = false)
}
