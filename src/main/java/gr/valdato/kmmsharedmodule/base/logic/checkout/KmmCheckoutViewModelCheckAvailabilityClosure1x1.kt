package gr.valdato.kmmsharedmodule.base.logic.checkout

/**
 * Re-runs the availability check on the view model.
 */
internal class KmmCheckoutViewModelCheckAvailabilityClosure1x1(
    private val viewModel: KmmCheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        // Each invocation triggers a fresh check; no result is kept here.
        viewModel.checkAvailability()
    }
}
