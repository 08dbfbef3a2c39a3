/*
 * Wraps a stored request and order as a no-argument action that, when invoked, asks the
 * CartManager to run the check-products call again.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.requestModels.CheckProductsRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse

internal class CartManagerCheckProductsClosure1x1(
    private val manager: CartManager,
    private val request: CheckProductsRequest,
    private val order: ApiOrderResponse?,
) : () -> Unit {
    override fun invoke() {
        manager.callCheckProductsService(request, order)
    }
}
