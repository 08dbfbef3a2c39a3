/*
 * Finishes checkout from an order status. A declined order only closes the event. Otherwise the
 * cart is reset for the shop's collection type and supermarket group, using 0 for each when shop
 * is null, and the shop screen closes.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelHandleOrderFromOrderStatusClosure(
    private val isDeclined: Boolean,
    private val viewModel: KmmCheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isDeclined) {
            viewModel.closeEvent()
        } else {
            //HERE THE CHECKOUT - CART FLOW IS COMPLETED. Time to cleanup
            viewModel.cartRepository.resetCart(viewModel.shop?.collectionType ?: 0, viewModel.shop?.supermarketGroup ?: 0)
            viewModel.sendEvent(KmmCheckoutFlow.CloseShopScreen)
        }
    }
}
