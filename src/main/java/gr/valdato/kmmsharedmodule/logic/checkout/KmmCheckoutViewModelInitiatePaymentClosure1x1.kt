/*
 * Suspending callback for a failed payment initiation. It disables the checkout call-to-action,
 * hides the locking loader, and shows the error as a dialog. Both the dialog's OK and close
 * actions cancel the given order with the InitiatePaymentError reason; the close action also
 * passes true.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiInitiatePaymentResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.utils.enums.CancelReasonEnum

internal class KmmCheckoutViewModelInitiatePaymentClosure1x1(
    private val model: KmmCheckoutViewModel,
    private val response: KmmResult<KmmBaseResponse<ApiInitiatePaymentResponse, ApiEmptyData, EntityModel>>,
    private val orderId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.updateSectionsAndCartButton(shouldDisableTheCTA = true)
        model.showLoaderWithLock(false)
        // Callers must pass a KmmResult.Error, because any other result makes this cast throw
        // ClassCastException.
        model.handleError(
            error = (response as KmmResult.Error).error.setDialog(
                onOK = { model.cancelOrder(orderId, CancelReasonEnum.InitiatePaymentError) },
                onClose = {
                    model.cancelOrder(orderId, CancelReasonEnum.InitiatePaymentError, true)
                },
            )
        )
    }
}
