/*
 * Hides the progress bar and sends the result's error to handleError with a dialog whose retry
 * runs ShopViewFragmentShowPreviousOrderClosure1x2x2 for the same fragment and friendlyId.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult

class ShopViewFragmentShowPreviousOrderClosure1x2(
    private val fragment: ShopViewFragment,
    private val response: KmmResult<KmmBaseResponse<*, *, *>>,
    private val friendlyId: String
) : () -> Unit {

    override fun invoke() {
        fragment.showProgressBar(false)
        fragment.handleError(
            (response as KmmResult.Error<*>).error.setDialog(
                ShopViewFragmentShowPreviousOrderClosure1x2x1,
                onRetry = ShopViewFragmentShowPreviousOrderClosure1x2x2(fragment, friendlyId)
            )
        )
    }
}
