package gr.valdato.kmmsharedmodule.logic.order

/**
 * Emits a [KmmOrderStatusFlow.SelectAddress] event for the user's selected address, if any.
 */
internal class KmmOrderStatusViewModelValidateAddressClosure1x1(
    private val viewModel: KmmOrderStatusViewModel,
) : () -> Unit {
    /**
     * Nothing is emitted when no address is selected.
     */
    override fun invoke() {
        viewModel.userSelectedAddress?.let {
            viewModel.sendEvent(KmmOrderStatusFlow.SelectAddress(it))
        }
    }
}
