package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelValidateAddressClosure1x1(
    private val model: KmmCheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        selectAddress()
    }

    /**
     * Sends an address selection event for the address the user selected, if there is one.
     */
    private fun selectAddress() {
        // No event is sent when no address has been selected.
        model.userSelectedAddress?.let {
            model.sendEvent(KmmCheckoutFlow.SelectAddress(it))
        }
    }
}
