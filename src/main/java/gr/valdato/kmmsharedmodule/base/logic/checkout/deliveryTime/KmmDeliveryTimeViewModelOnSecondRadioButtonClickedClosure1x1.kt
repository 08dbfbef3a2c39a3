/*
 * Reducer setting the first-radio-button flag to false in a copied delivery-time state.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.deliveryTime

internal object KmmDeliveryTimeViewModelOnSecondRadioButtonClickedClosure1x1 : (KmmDeliveryTimeState?) -> KmmDeliveryTimeState? {
    /**
     * Null stays null.
     */
    override fun invoke(state: KmmDeliveryTimeState?): KmmDeliveryTimeState? =
        state?.copy(isFirstRadioButtonSelected = false)
}
