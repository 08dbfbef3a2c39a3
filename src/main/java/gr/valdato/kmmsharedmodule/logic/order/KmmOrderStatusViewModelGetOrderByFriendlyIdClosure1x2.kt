/*
 * Routes a failed order lookup to the view model's error handling, attaching a retry action that
 * hides the loader and fetches the order again.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel

class KmmOrderStatusViewModelGetOrderByFriendlyIdClosure1x2(
    private val viewModel: KmmOrderStatusViewModel
) : suspend (KmmErrorWrapperModel) -> Unit {
    override suspend fun invoke(errorWrapper: KmmErrorWrapperModel) {
        viewModel.handleError(
            errorWrapper.setRetryAction {
                viewModel.showLoader(false)
                // This uses the same cap of six as the empty-result path, since both raise the
                // same counter.
                if (viewModel.failCounter < 6) {
                    viewModel.failCounter += 1
                    // retry
                    viewModel.getOrderByFriendlyId()
                }
            }
        )
    }
}
