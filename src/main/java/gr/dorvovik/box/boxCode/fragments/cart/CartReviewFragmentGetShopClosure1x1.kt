/*
 * Runs on a successful shop request. It stores the returned shop on the fragment's order helper
 * and then presents checkout.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopDetails

internal class CartReviewFragmentGetShopClosure1x1(
    private val reviewFragment: CartReviewFragment,
    private val response: NetworkResult<ShopDetails>
) : () -> Unit {
    override fun invoke() {
        // The cast throws unless the response is a Success, so this closure must run only for
        // successful results.
        reviewFragment.shopOrderHelper.shop = (response as NetworkResult.Success).data.shop
        reviewFragment.presentCheckout()
    }
}
