/*
 * Coroutine block that ends checkout from an order status: a declined order only closes the event,
 * otherwise the cart is reset and the shop screen is closed.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelHandleOrderFromOrderStatusClosure(
    private val isDeclined: Boolean,
    private val viewModel: KmmCheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isDeclined) viewModel.closeEvent()
        else {
            // A missing shop or null field falls back to 0 for both arguments.
            viewModel.cartRepository.resetCart(viewModel.shop?.collectionType ?: 0, viewModel.shop?.supermarketGroup ?: 0)
            viewModel.sendEvent(KmmCheckoutFlow.CloseShopScreen)
        }
    }
}
