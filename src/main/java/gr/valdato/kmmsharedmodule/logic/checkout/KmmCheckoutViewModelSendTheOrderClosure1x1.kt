/*
 * Suspend handler for a failed order submission. It disables the checkout button and hides the
 * locked loader. It then attaches dialog actions to the error and passes the error to the view
 * model's error handling.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSingeOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.EntityModel

class KmmCheckoutViewModelSendTheOrderClosure1x1(
    private val viewModel: KmmCheckoutViewModel,
    private val response: KmmResult<KmmBaseResponse<ApiSingeOrderResponse, ApiEmptyData, EntityModel>>
) : suspend () -> Unit {
    override suspend operator fun invoke() {

        //update the sections and the bottom button
        viewModel.updateSectionsAndCartButton(shouldDisableTheCTA = true)
        viewModel.showLoaderWithLock(false)

        // The unchecked cast requires the result to be an Error. Pressing OK refreshes the loyalty
        // section inside a task. Closing the dialog sends the order again without recalculating
        // the price.
        val error = (response as KmmResult.Error).error.setDialog(
            onOK = {
                viewModel.executeTask {
                    viewModel.updateLoyaltySection()
                }
            },
            onClose = {
                viewModel.createAndSendTheOrder(shouldUpdateThePrice = false)
            }
        )
        viewModel.handleError(error)
    }
}
