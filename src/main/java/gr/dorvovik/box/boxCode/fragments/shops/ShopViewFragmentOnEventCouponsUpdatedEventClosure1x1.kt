/*
 * Applies a coupon-list response to the shop fragment, storing the coupons only on success.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

internal class ShopViewFragmentOnEventCouponsUpdatedEventClosure1x1(
    private val fragment: ShopViewFragment,
    private val response: NetworkResult<List<KmmCouponModel>>
) : () -> Unit {
    override fun invoke() {
        // shop is lateinit; nothing to update until it has been set
        if (runCatching { fragment.shop }.isFailure) return
        // On a failed response the stored coupons stay as they were, but products and cart are
        // still redrawn below.
        if (response is NetworkResult.Success) {
            fragment.shopMenuHelper.setShopCoupons(response.data)
        }
        fragment.updateViewWithProducts()
        // Passes null as the first argument and null for onEnd; only the cart container view is
        // given.
        fragment.shopOrderHelper.updateCartAndTableView(
            null,
            cartView = fragment.binding?.cartContainer,
            onEnd = null

        )
    }
}
