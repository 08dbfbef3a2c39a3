/*
 * Sends a SelectAddress flow event for the user's selected address, and does nothing when no
 * address is set.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

internal class KmmCheckoutViewModelValidateAddressClosure1x1(
    private val viewModel: KmmCheckoutViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.userSelectedAddress?.let { viewModel.sendEvent(KmmCheckoutFlow.SelectAddress(it)) }
    }
}
