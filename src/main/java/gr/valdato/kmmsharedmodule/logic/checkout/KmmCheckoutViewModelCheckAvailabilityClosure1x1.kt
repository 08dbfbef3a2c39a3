package gr.valdato.kmmsharedmodule.logic.checkout

/**
 * Callback that re-runs the availability check of the checkout.
 */
internal class KmmCheckoutViewModelCheckAvailabilityClosure1x1(
    private val model: KmmCheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        // Each call starts a fresh availability check with the model's current state.
        model.checkAvailability()
    }
}
