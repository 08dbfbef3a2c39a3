/*
 * Handles a previous-order lookup result for the shop fragment. After hiding the progress bar, it
 * reads the result as a success that carries an OrderModel entity and an ApiOrderResponse payload.
 * It then either presents the order status or, with a valid shop address, adds the order's
 * products to the cart. Any exception inside is logged instead of thrown.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.helpers.OrderStatusPresenter
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import java.lang.ref.WeakReference
import timber.log.Timber

internal class ShopViewFragmentShowPreviousOrderClosure1x1(
    private val shopFragment: ShopViewFragment,
    private val response: KmmResult<KmmBaseResponse<*, *, *>>,
) : () -> Unit {
    override fun invoke() {
        shopFragment.showProgressBar(false)
        try {
            shopFragment.showProgressBar(false)
            // A result that is not Success makes this cast throw, so control jumps to the catch
            // and nothing is shown or added.
            response as KmmResult.Success<KmmBaseResponse<*, *, *>>
            val order = response.data.entity as OrderModel

            if (OrderStatusPresenter.shouldPresentOrderStatus(order)) {
                // A missing friendly id becomes an empty string.
                val friendlyId = (response.data.payload as ApiOrderResponse).friendlyId ?: ""
                OrderStatusPresenter.presentOrderStatus(
                    friendlyId,
                    WeakReference(shopFragment.baseActivity)
                )
            } else {
                if (shopFragment.shopOrderHelper.hasValidAddress) {
                    // If cartManager is null, nothing is added.
                    shopFragment.cartManager?.addPreviousOrdersProductsToCart(
                        response.data.payload as ApiOrderResponse
                    )
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
