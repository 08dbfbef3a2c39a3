/*
 * Suspend callback for a failed merchant reference request: it re-enables the cart button, adds
 * dialog actions that cancel the order with GetMerchantRefError, and passes the error to the view
 * model.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetMerchantRefResponse
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.utils.enums.CancelReasonEnum

internal class KmmCheckoutViewModelGetMerchantRefClosure1x2(
    private val viewModel: KmmCheckoutViewModel,
    private val response: KmmResult<ApiGetMerchantRefResponse>,
    private val orderId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.updateSectionsAndCartButton(isCartButtonEnabled = true)
        // The cast throws if response is not an Error, so this may only be invoked for failed
        // results; the negative action differs only by passing true as a third argument.
        val errorWrapper = (response as KmmResult.Error).error.setDialog(
            positiveButtonAction = {
                viewModel.cancelOrder(
                    orderId,
                    CancelReasonEnum.GetMerchantRefError,
                )
            },
            negativeButtonAction = {
                viewModel.cancelOrder(
                    orderId,
                    CancelReasonEnum.GetMerchantRefError,
                    true
                )
            }
        )
        viewModel.handleError(errorWrapper)
    }
}
