/*
 * Reducer marking the first radio button selected in a copied delivery-time state.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.deliveryTime

internal object KmmDeliveryTimeViewModelOnFirstRadioButtonClickedClosure1x1 : (KmmDeliveryTimeState?) -> KmmDeliveryTimeState? {
    /**
     * Null input returns null.
     */
    override fun invoke(state: KmmDeliveryTimeState?): KmmDeliveryTimeState? =
        state?.copy(isFirstRadioButtonSelected = true)
}
