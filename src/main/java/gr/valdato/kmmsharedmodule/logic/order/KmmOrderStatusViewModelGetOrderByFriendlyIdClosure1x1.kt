/*
 * Handles a successful lookup of an order by friendly id. The first returned order becomes the
 * current order and the screen is updated from it, while an empty result hides the loader and
 * schedules another attempt.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel

class KmmOrderStatusViewModelGetOrderByFriendlyIdClosure1x1(
    private val viewModel: KmmOrderStatusViewModel
) : suspend (ApiOrdersBaseResponse, ApiEmptyData?, EntitiesModel<OrderModel>) -> Unit {
    override suspend fun invoke(
        response: ApiOrdersBaseResponse,
        emptyData: ApiEmptyData?,
        entities: EntitiesModel<OrderModel>
    ) {
        val firstOrder = response.orders.firstOrNull()
        if (firstOrder == null) {
            viewModel.showLoader(false)
            // Retries are capped. At a count of 5 the counter becomes 6 and one last timer is
            // scheduled, and from 6 on no timer is scheduled, so polling stops.
            if (viewModel.failCounter < 6) {
                viewModel.failCounter += 1
                // retry
                viewModel.scheduleTimer(10_000) // each 10 sec
            }
        } else {
            viewModel.order = firstOrder
            viewModel.updateWithOrder()
        }
    }
}
