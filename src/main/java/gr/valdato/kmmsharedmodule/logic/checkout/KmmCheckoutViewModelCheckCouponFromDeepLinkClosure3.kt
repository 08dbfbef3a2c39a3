package gr.valdato.kmmsharedmodule.logic.checkout

/**
 * Runs the completion callback as a view model task.
 */
internal class KmmCheckoutViewModelCheckCouponFromDeepLinkClosure3(
    private val viewModel: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // A null onComplete makes the task do nothing, but the task is still submitted.
        viewModel.executeTask { onComplete?.invoke() }
    }
}
