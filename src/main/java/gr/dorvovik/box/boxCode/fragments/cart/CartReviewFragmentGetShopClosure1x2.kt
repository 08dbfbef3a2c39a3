/*
 * Runs on a failed shop request. It passes the response's error to the fragment's handleError with
 * a retry that calls getShop again.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopDetails

internal class CartReviewFragmentGetShopClosure1x2(
    private val reviewFragment: CartReviewFragment,
    private val response: NetworkResult<ShopDetails>
) : () -> Unit {
    override fun invoke() {
        // The cast requires the response to be a NetworkResult.Error.
        reviewFragment.handleError(
            error = (response as NetworkResult.Error).error,
            onRetry = {
                reviewFragment.getShop()
            }
        )
    }
}
