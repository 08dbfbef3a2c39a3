/*
 * Sends an order rating to the web service and reports the outcome back to the bottom sheet on the
 * UI thread. Both outcomes hide the progress bar first. Success stores the returned rating and
 * passes on the chosen value, while failure goes to the sheet's error handling.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiOrderRatingRequest
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import kotlinx.coroutines.CoroutineScope

internal class OrderRatingBottomSheetRateClosure(
    private val request: ApiOrderRatingRequest,
    private val orderRatingBottomSheet: OrderRatingBottomSheet,
    private val orderRating: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The network call runs in the calling coroutine, and only the branch handling touches the
        // UI.
        when (val response = Webservices.createRating(request)) {
            is NetworkResult.Success -> {
                scope.runOnUIThread {
                    orderRatingBottomSheet.showProgressBar(false)
                    orderRatingBottomSheet.userRatingResponse = response.data.rating
                    // orderRating is the value given at construction, not one read from the
                    // response.
                    orderRatingBottomSheet.shopRatedSuccessfully(orderRating)
                }
            }
            is NetworkResult.Error -> {
                scope.runOnUIThread {
                    orderRatingBottomSheet.showProgressBar(false)
                    orderRatingBottomSheet.handleError(response.error, true, {})
                }
            }
        }
    }
}
