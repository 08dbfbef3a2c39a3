/*
 * Handles a failed initiate-payment call during checkout by re-enabling the card section,
 * releasing the locked loader and passing the error to the view model as a dialog. The dialog's
 * positive action delegates to KmmCheckoutViewModelInitiatePaymentClosure1x1x1 with the same order
 * id. The negative action cancels that order with the initiate-payment error reason.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiInitiatePaymentResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import gr.valdato.kmmsharedmodule.base.utils.enums.CancelReasonEnum

class KmmCheckoutViewModelInitiatePaymentClosure1x1(
    private val viewModel: KmmCheckoutViewModel,
    private val response: KmmResult<KmmBaseResponse<ApiInitiatePaymentResponse, ApiEmptyData, EntityModel>>,
    private val orderId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.updateSectionsAndCartButton(cardSection = true)
        //show error
        viewModel.showLoaderWithLock(false)
        // The result must be a KmmResult.Error, because any other variant makes this cast throw
        // before a dialog is shown.
        viewModel.handleError(
            (response as KmmResult.Error).error.setDialog(
                positiveAction = KmmCheckoutViewModelInitiatePaymentClosure1x1x1(viewModel, orderId),
                negativeAction = {
                    viewModel.cancelOrder(
                        orderId = orderId,
                        reason = CancelReasonEnum.InitiatePaymentError,
                        isInitiatePayment = true
                    )
                }
            )
        )
    }
}
