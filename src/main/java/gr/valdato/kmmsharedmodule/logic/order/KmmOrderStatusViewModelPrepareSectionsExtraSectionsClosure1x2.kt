/*
 * Supplies the rate-orders sections by asking the view model for orders not yet rated, passing the
 * stored previous-order flag.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState.Section
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlinx.coroutines.CoroutineScope

class KmmOrderStatusViewModelPrepareSectionsExtraSectionsClosure1x2(
    private val viewModel: KmmOrderStatusViewModel
) : suspend (CoroutineScope) -> List<Section.RateOrdersSection> {
    override suspend fun invoke(scope: CoroutineScope): List<Section.RateOrdersSection> {
        // prefs may be null, in which case the safe call yields null before orFalse is applied.
        return viewModel.getNotRatedOrders(viewModel.prefs?.isPreviousOrder.orFalse())
    }
}
