package gr.valdato.kmmsharedmodule.base.logic.order

import kotlinx.coroutines.CoroutineScope

internal class KmmOrderStatusViewModelDidRateOrderClosure(
    private val orderId: String,
    private val viewModel: KmmOrderStatusViewModel,
    private val rating: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // A null current order never matches, so the rating goes to the else branch.
            if(orderId == order?.id){
                // The screen is updated first, before the repository call finishes, so the new
                // rating shows at once.
                order = order?.copy(rating = rating)
                updateWithOrder()
                ordersRepository.updateOrderRating(orderId = orderId, rating = rating)
            } else {
                /* WE RATE ANOTHER ORDER: UPDATE ITS RATING, THEN REBUILD THE RATE ORDER SECTIONS
                *   FROM THE NOT RATED ORDERS AND KEEP THE REST OF THE SECTIONS
                * */
                ordersRepository.updateOrderRating(orderId = orderId, rating = rating)
                // Rate order sections are rebuilt first, then the other existing sections follow
                // in their previous order.
                val sections = ArrayList<KmmOrderStatusState.Section>()
                sections.addAll(getNotRatedOrders())
                sections.addAll(finalSections.list.filter { it !is KmmOrderStatusState.Section.RateOrdersSection })
                // A null order means the sections change but the current order is left as it is.
                updateTheSections(order = null, sections = sections)
            }
        }
    }
}
