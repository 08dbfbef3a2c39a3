/*
 * Handles a failed fetch by friendly id by passing the error to handleError with a retry action
 * attached.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel

internal class KmmOrderStatusViewModelGetOrderByFriendlyIdClosure1x2(
    private val viewModel: KmmOrderStatusViewModel
) : suspend (KmmErrorWrapperModel) -> Unit {

    override suspend fun invoke(model: KmmErrorWrapperModel) {
        with(viewModel) {
            handleError(errorModel = model.setRetryAction {
                showLoader(false)
                // The retry calls getOrderByFriendlyId directly and is skipped once failCounter
                // reaches 6.
                if (failCounter < 6) {
                    failCounter += 1
                    getOrderByFriendlyId()
                }
            })
        }
    }
}
