/*
 * Suspend handler for a failed order send. It marks the sections and cart button as errored and
 * hides the locking loader. It then gives handleError the result's error, with the dialog actions
 * attached.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSingeOrderResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel

internal class KmmCheckoutViewModelSendTheOrderClosure1x1(
    private val model: KmmCheckoutViewModel,
    private val response: KmmResult<KmmBaseResponse<ApiSingeOrderResponse, ApiEmptyData, EntityModel>?>
) : suspend () -> Unit {
    /**
     * Precondition: response must be a KmmResult.Error, because the cast below throws
     * ClassCastException for any other result.
     */
    override suspend fun invoke() {
        // Both updates run before handleError, so the error state is already set when the dialog
        // is handled.
        model.updateSectionsAndCartButton(isError = true)
        model.showLoaderWithLock(false)
        // The positive action refreshes the loyalty section, the retry action resends the order
        model.handleError(
            (response as KmmResult.Error).error.setDialog(
                onPositiveAction = {
                    model.executeTask {
                        // Runs through executeTask and not as a direct call from the dialog
                        // action.
                        model.updateLoyaltySection()
                    }
                },
                onRetryAction = {
                    model.createAndSendTheOrder(isFromChangePaymentMethod = false)
                }
            )
        )
    }
}
