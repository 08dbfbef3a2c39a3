/*
 * Applies a new rating to an order. If it is the order on screen, the in-memory copy is changed
 * and redrawn before the stored rating is updated; otherwise only the stored rating changes and
 * the sections are rebuilt.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState.Section
import kotlinx.coroutines.CoroutineScope

class KmmOrderStatusViewModelDidRateOrderClosure(
    private val orderId: String,
    private val viewModel: KmmOrderStatusViewModel,
    private val rating: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The safe call means a null current order never matches, so that case takes the else
        // branch.
        if (orderId == viewModel.order?.id) {
            // copy keeps every other field and replaces only the rating, and updateWithOrder then
            // redraws from it.
            viewModel.order = viewModel.order?.copy(rating = rating)
            viewModel.updateWithOrder()
            // update the order rating in the db
            viewModel.ordersRepository.updateOrderRating(orderId, rating)
        } else {
            viewModel.ordersRepository.updateOrderRating(orderId, rating)
            /**
             * Rebuild the sections: the not rated orders first,
             * then the current sections without any RateOrdersSection
             */
            val preparedSections = arrayListOf<Section>()
            preparedSections.addAll(viewModel.getNotRatedOrders(false))
            val ratedSectionsList = viewModel.finalSections.list.filterNot { it is Section.RateOrdersSection }
            preparedSections.addAll(ratedSectionsList)

            viewModel.updateTheSections(null, preparedSections)
        }
    }
}
