/*
 * Passes the stored error response, set up with a dialog whose retry calls getOrders again with
 * the same forceUpdate flag, to the fragment's handleError.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel

internal class OrdersFragmentGetOrdersClosure1x1(
    private val fragment: OrdersFragment,
    private val response: KmmErrorWrapperModel,
    private val forceUpdate: Boolean
) : () -> Unit {

    override fun invoke() {
        fragment.handleError(
            response.setDialog(
                onRetry = { fragment.getOrders(forceUpdate) }
            )
        )
    }
}
