/*
 * Handles a failed merchant-reference request: it disables the cart button, then shows an error
 * dialog where both OK and Retry cancel the order with reason GetMerchantRefError.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetMerchantRefResponse
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.utils.enums.CancelReasonEnum

internal class KmmCheckoutViewModelGetMerchantRefClosure1x2(
    private val viewModel: KmmCheckoutViewModel,
    private val response: KmmResult<ApiGetMerchantRefResponse>,
    private val orderId: String
) : suspend () -> Unit {
    override suspend fun invoke() {

        viewModel.updateSectionsAndCartButton(shouldDisableTheCTA = true)

        viewModel.handleError(
            error = (response as KmmResult.Error).error.setDialog(
                onOK = { viewModel.cancelOrder(orderId, CancelReasonEnum.GetMerchantRefError) },
                onRetry = { viewModel.cancelOrder(orderId, CancelReasonEnum.GetMerchantRefError, true) }
            ),
        )
    }
}
